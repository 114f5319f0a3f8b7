/*
 * Declares the seven input fields of the user identification screen, in the order 10 to 70, and
 * passes them with an empty action list to Presentation.
 */
package be.TALSAZA.presentationlayer;

/**
 * Presentation of the use case "Identify the User".
 * 
 * The user specifies values for the user ID, password, the date and time formats, and the language,
 * and may specify a new password with its confirmation.
 */
public class IdentifyUserPresentation extends Presentation {

	
	
	/**
	 * The three password fields carry the style name "PASSWORD". The date and time fields default
	 * to patterns whose separators are quoted as literals, and LANGUAGE defaults to "EN". All
	 * fields are input only and use English as their locale.
	 */
	private static final java.util.List<PresentationField> getPresentationFieldDefs() throws ASPLException
				{
					return java.util.Arrays.asList
								(
									new PresentationField("USERID",				UserID.class,
																				java.util.Locale.ENGLISH, "",	
																				false,	10,	PresentationFieldIOMode.IN,		"",			"", "inputtext", null),
								    new PresentationField("PASSWORD",			StringType.class,
																				java.util.Locale.ENGLISH, "",	
																				false,	20,	PresentationFieldIOMode.IN,		"PASSWORD",	"", "inputtext", null),
								    new PresentationField("NEWPASSWORD",		StringType.class,
																				java.util.Locale.ENGLISH, "",	
																				false,	30,	PresentationFieldIOMode.IN,		"PASSWORD",	"", "inputtext", null),
								    new PresentationField("CONFIRMNEWPASSWORD",	StringType.class,
																				java.util.Locale.ENGLISH, "",	
																				false,	40,	PresentationFieldIOMode.IN,		"PASSWORD",	"", "inputtext", null),
									new PresentationField("DATEFORMAT",			StringType.class,
																				java.util.Locale.ENGLISH, "yyyy'-'MM'-'dd",	
																				false,	50,	PresentationFieldIOMode.IN,		"",			"", "inputtext", null),
									new PresentationField("TIMEFORMAT",			StringType.class,
																				java.util.Locale.ENGLISH, "HH':'mm':'ss",	
																				false,	60,	PresentationFieldIOMode.IN,		"",			"", "inputtext", null),
									new PresentationField("LANGUAGE",			UserLanguage.class,
																				java.util.Locale.ENGLISH, "EN",	
																				true,	70,	PresentationFieldIOMode.IN, 	"COMBOBOX", "", "inputtext", null)
								);									
				}
				
				private static final java.util.List<String> ACTIONS
					= java.util.Arrays.asList
					(
						//	No actions.
					);
		
		
		/**
		 * Can throw ASPLException because building the field definitions can.
		 */
		public IdentifyUserPresentation() throws ASPLException
		{
			super(IdentifyUserPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
		}

}
