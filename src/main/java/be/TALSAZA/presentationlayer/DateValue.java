/*
 * Wraps a Date as a presentation value that is shown in the user's preferred date format and
 * serialized through Externalizable as its epoch milliseconds.
 */
package be.TALSAZA.presentationlayer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * PresentationValue representing a <code>Date</code> object.
 */
public final class DateValue implements PresentationValue, Externalizable {

    private Date date;

    /**
     * Externalizable deserialization needs this public no-argument constructor. The date stays
     * null until readExternal sets it, so toString and toASPLString fail before then.
     */
    public DateValue() {
    }

    public DateValue(Date date) {
        this.date = date;
    }

    public final Date getDate() {
        return date;
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        date = new Date(in.readLong());
    }

    @Override
    public final String toString() {
        return date.toString();
    }

    @Override
    public final String toASPLString(UserData userData) {
        return userData.getPreferredDateFormat().format(date);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(date.getTime());
    }
}
