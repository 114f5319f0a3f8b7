/*
 * Presentation type for dates. It converts strings typed by the user into DateValue using the
 * user's preferred date format, or the ISO format when no user data is given, and formats values
 * back the same way. It also builds dates from day or millisecond counts. Values render in a text
 * box unless the PASSWORD style is requested, and the byte and boolean conversions are
 * unsupported.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.ISODateFormat;
import be.SIRAPRISE.util.MyMessageFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Presentation Type representing a date. Dates are parsed and displayed according to the preferred date format of the
 * user, or the ISO date format when no user data is available.
 */
public class DateType extends PresentationType<DateValue> {

    /**
     * 24 × 60 × 60 × 1000 milliseconds, used to turn a day count into a Date and to strip the time
     * of day from a millisecond count.
     */
    private static final long MILLISECONDSINDAY = 86400000L;

    public static DateValue fromDate(Date date) {
        return new DateValue(date);
    }

    @Override
    public DateValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException {
        // Any value that is not a DateValue is rejected with a localized message. userData must be
        // non-null on that path, because its locale is read.
        if (!(value instanceof DateValue)) {
            Locale locale = userData.getLocale();
            throw new InvalidAttributeValueException(value.toASPLString(userData), this.getClass().getSimpleName(),
                    MyMessageFormat.format(I18N.getString(locale, "DynamicColumnList.InvalidValueClass"), new String[] { getClass().getName(),
                            value.getClass().getName() }));
        }
        return (DateValue) value;
    }

    @Override
    public DateValue encode(byte[] partBytes, UserData userData, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DateValue encode(String val, UserData userData, Locale locale) throws InvalidAttributeValueException {
        // An empty string means no date and yields null rather than an error, while a null string
        // fails at length().
        if (val.length() == 0) {
            return null;
        }
        Date d;
        try {
            // Both formats are cast to SimpleDateFormat. DateFormat.parse(String) reads from the
            // start of the text, so any text after a valid date is ignored.
            d = ((SimpleDateFormat) ((userData == null) ? ISODateFormat.getISODateFormatInstance() : userData.getPreferredDateFormat())).parse(val);
        } catch (ParseException pe) {
            throw new InvalidAttributeValueException(val, this.getClass().getSimpleName(), pe.getMessage());
        }
        return DateType.fromDate(d);
    }

    @Override
    public Renderer getDefaultPresentationRenderingStyle() {
        return TextBoxRenderer.getInstance();
    }

    @Override
    public String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField,
            Locale locale) {
        UserData userData = userFunction.getUserData();
        // Chooses the format the same way as encode, falling back to the ISO format when the
        // function has no user data.
        SimpleDateFormat sdf = (SimpleDateFormat) ((userData == null) ? ISODateFormat.getISODateFormatInstance() : userData.getPreferredDateFormat());
        return sdf.format(((DateValue) presentationValue).getDate());
    }

    @Override
    public Renderer getPresentationRenderingStyle(String renderingStyleName) {
        // Style names are compared ignoring case. Any unknown name falls back to the text box, and
        // a null name fails here.
        if (renderingStyleName.equalsIgnoreCase("PASSWORD")) {
            return PassWordRenderer.getInstance();
        }
        return TextBoxRenderer.getInstance();
    }

    @Override
    public PresentationValue getWaarValue(boolean flag, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PresentationValue getWaarValue(int value, Locale locale) {
        // The int is a day count since the epoch. It is promoted to long before the
        // multiplication, so no int overflow occurs: 2 gives 172,800,000 ms, the start of the
        // third day in UTC.
        return DateType.fromDate(new Date(value * MILLISECONDSINDAY));

    }

    @Override
    public PresentationValue getWaarValue(long value, Locale locale) {
        // Drops the time within the day, counted from the epoch. For example, 90,000,000 becomes
        // 86,400,000. A negative value keeps its own day: -1 becomes -86,400,000.
        return new DateValue(new Date(value - Math.floorMod(value, MILLISECONDSINDAY)));

    }
}
