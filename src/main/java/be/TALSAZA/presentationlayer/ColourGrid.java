/*
 * Renders a table of colour swatches whose content comes from two other fields of the function,
 * never from the grid field's own value. The renderer reads and checks both fields, fixes one slot
 * of an RGB triple and recomputes the other two from the row and column of each cell. The grid's
 * plain text is always empty, and every rendering style name gives the same renderer.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

/**
 * Presentation type of a grid of colour swatches. Its value carries nothing of its own: the
 * renderer reads the function's CHANNEL (R, G or B) and CHANNELVALUE (0 to 255), keeps that
 * channel at that value and steps the two other channels across the rows and the columns. No or
 * invalid input gives an empty grid.
 */
public class ColourGrid extends StringType {

	/**
	 * Cells per row and per column; the channel steps run from 0 to 255 in STEPS - 1 intervals.
	 */
	private static final int STEPS = 16;

	/**
	 * A channel letter's position here is its slot in the RGB triple: R is 0, G is 1, B is 2.
	 */
	private static final String CHANNELS = "RGB";

	/**
	 * Renders the grid as a table, each cell a swatch showing its #rrggbb code.
	 */
	private static final class ColourGridRenderer extends Renderer {

		private static final Renderer instance = new ColourGridRenderer();

		private static String getText(OnLinePresentationFunction userFunction, String fieldName) {
			PresentationValue value = userFunction.getPresentationValue(fieldName);
			// Anything but a StringValue holding a non-null string, including a field with no
			// value, reads as empty text; blanks around the text are dropped.
			return value instanceof StringValue && ((StringValue) value).getString() != null ? ((StringValue) value).getString().trim() : "";
		}

		@Override
		String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
			return "";
		}

		@Override
		String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
			String channelText = getText(userFunction, "CHANNEL").toUpperCase();
			// The text must be exactly one letter after upper-casing, so "g" gives 1 while "RG" or
			// "" give -1.
			int channel = channelText.length() == 1 ? CHANNELS.indexOf(channelText.charAt(0)) : -1;
			int channelValue;
			try {
				channelValue = Integer.parseInt(getText(userFunction, "CHANNELVALUE"));
			} catch (NumberFormatException e) {
				// An empty or non-numeric CHANNELVALUE becomes -1 and so fails the range check
				// below.
				channelValue = -1;
			}
			if (channel < 0 || channelValue < 0 || channelValue > 255) {
				return "";
			}
			StringBuilder gridHtml = new StringBuilder("<TABLE").append(getHTMLCssClassSpec(presentationField, "colourgrid")).append(">");
			int[] rgb = new int[3];
			// The fixed channel is set once; the loops only overwrite the two other slots.
			rgb[channel] = channelValue;
			// The two other channels, in RGB order, step across the rows and the columns.
			int rowChannel = channel == 0 ? 1 : 0;
			// Fixed R gives rows in G and columns in B; fixed G gives rows in R and columns in B;
			// fixed B gives rows in R and columns in G.
			int columnChannel = channel == 2 ? 1 : 2;
			for (int row = 0; row < STEPS; row++) {
				gridHtml.append("<TR>");
				for (int column = 0; column < STEPS; column++) {
					// Integer division spreads the 16 steps over 0 to 255: step 1 gives 17 and
					// step 15 gives 255. With G fixed at 128, row 1 and column 15 give #1180ff.
					rgb[rowChannel] = row * 255 / (STEPS - 1);
					rgb[columnChannel] = column * 255 / (STEPS - 1);
					String colour = String.format("#%02x%02x%02x", rgb[0], rgb[1], rgb[2]);
					gridHtml.append("<TD style=\"background-color:").append(colour).append("\">").append(colour).append("</TD>");
				}
				gridHtml.append("</TR>");
			}
			return gridHtml.append("</TABLE>").toString();
		}
	}

	@Override
	public Renderer getDefaultPresentationRenderingStyle() {
		return ColourGridRenderer.instance;
	}

	@Override
	public String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale) {
		// The grid has no text form, so [[...]] references to it yield nothing.
		return "";
	}

	@Override
	public Renderer getPresentationRenderingStyle(String renderingStyleName) {
		// The style name is not looked at; every name yields the one grid renderer.
		return ColourGridRenderer.instance;
	}
}
