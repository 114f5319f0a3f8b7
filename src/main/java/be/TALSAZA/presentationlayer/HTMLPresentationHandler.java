package be.TALSAZA.presentationlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Responsible for the HTML pages generation, in cooperation with the separated
 * HTML templates dynamically identified at runtime. Caches the HTML templates.
 */
public class HTMLPresentationHandler {
  private static final String BODYHTML = ".bodyhtml";

  private static final String FORMHTML = ".formhtml";

  /**
   * Replaces every occurrence of a field reference with the value. The search goes on after each
   * inserted value, so a value that reads as the reference is not replaced again.
   */
  static void replaceFieldReference(final StringBuilder output, final String reference, final String value) {
    for (int i = 0; (i = output.indexOf(reference, i)) >= 0; i += value.length()) {
      output.replace(i, i + reference.length(), value);
    }
  }

  /**
   * Applies the presentation locale labels to the template: every "::label::"
   * reference is replaced by the corresponding label property value.
   * 
   * @param template              form output template
   * @param presentationLocaleLabels properties
   * @return the localized form template
   */
  static StringBuilder getLocalizedFormOutputTemplate(final String template, final Properties presentationLocaleLabels) {
    // Labels are applied one after another over the whole builder, so a label value holding
    // another label's "::name::" reference may be replaced too, depending on property order.
    final StringBuilder wrkTemplate = new StringBuilder(template);
    for (final String label : presentationLocaleLabels.stringPropertyNames()) {
      final String labelRef = new StringBuilder("::").append(label).append("::").toString();
      final String labelValue = presentationLocaleLabels.getProperty(label);
      final int labelRefLength = labelRef.length();
      int i;
      while ((i = wrkTemplate.indexOf(labelRef)) >= 0) {
        wrkTemplate.replace(i, i + labelRefLength, labelValue);
      }
    }
    return wrkTemplate;
  }

  /**
   * Cached body template of the page
   */
  private String                   bodyOutputTemplate;

  /**
   * Cached template of the page
   */
  private String                   formOutputTemplate;

  /**
   * User function for this handler
   */
  private OnLinePresentationFunction userFunction;

  /**
   * Sets up a presentation handler and triggers the cached HTML templates load.
   * A missing template resource results in an empty template, a read error in
   * an error message as template.
   * 
   * @param userFunction for this handler
   */
  HTMLPresentationHandler(final OnLinePresentationFunction userFunction) {
    this.userFunction = userFunction;
    final String presentationName = userFunction.getPresentation().getName();
    // Resource names are the presentation name plus a suffix: "login" gives "login.bodyhtml" and
    // "login.formhtml", looked up against the application's class.
    final String bodyHTMLResourceName = presentationName + HTMLPresentationHandler.BODYHTML;
    final String formHTMLResourceName = presentationName + HTMLPresentationHandler.FORMHTML;
    final Class<? extends OnLinePresentationFunction> applicationClass = userFunction.getClass();
    try {
      final StringBuilder templateText = new StringBuilder(8192);
      try (BufferedReader in = Architecture.getResourceReader(bodyHTMLResourceName, applicationClass)) {
        String line;
        // readLine strips line terminators, so template lines are joined without breaks; markup
        // spanning lines must not rely on a newline as separator.
        while ((line = in.readLine()) != null) {
          templateText.append(line);
        }
        this.bodyOutputTemplate = templateText.toString();
      }
      catch (final IOException ex) {
        this.bodyOutputTemplate = new StringBuilder("Error while building page template : ").append(ex.getMessage()).toString();
      }
    }
    catch (final ResourceNotFoundException e) {
      this.bodyOutputTemplate = "";
    }
    try {
      final StringBuilder templateText = new StringBuilder(8192);
      try (BufferedReader in = Architecture.getResourceReader(formHTMLResourceName, applicationClass)) {
        String line;
        while ((line = in.readLine()) != null) {
          templateText.append(line);
        }
        this.formOutputTemplate = templateText.toString();
      }
      catch (final IOException ex) {
        this.formOutputTemplate = new StringBuilder("Error while building form template : ").append(ex.getMessage()).toString();
      }
    }
    catch (final ResourceNotFoundException e) {
      this.formOutputTemplate = "";
    }
  }

  /**
   * Processes the form output template, page adaptation technique made in
   * function of user interface language preference.
   * 
   * @param locale             current locale
   * @return the resulting web page
   */
  String createOutputData(final Locale locale) {
    final Presentation presentation = this.userFunction.getPresentation();
    final HashMap<String, PresentationField> presentationFields = presentation.getPresentationFields();
    final HashMap<String, PresentationValue> presentationValues = presentation.getPresentationValues();
    // Labels go into both templates before any field value is inserted, so field values are never
    // scanned for "::label::" references.
    final Properties presentationLocaleLabels = presentation.getLabels(locale);
    final StringBuilder formOutput = HTMLPresentationHandler.getLocalizedFormOutputTemplate(this.formOutputTemplate, presentationLocaleLabels);
    final StringBuilder bodyOutput = HTMLPresentationHandler.getLocalizedFormOutputTemplate(this.bodyOutputTemplate, presentationLocaleLabels);
    // Fields are visited in HashMap order; a value inserted for one field is still searched for
    // later fields' references.
    for (final Map.Entry<String, PresentationField> entry : presentationFields.entrySet()) {
      final String fieldName = entry.getKey();
      final PresentationField presentationField = entry.getValue();
      final PresentationValue presentationFieldValue = presentationValues.get(fieldName);
      final String presentationFieldHtmlValue;
      final String presentationFieldRenderedHtmlValue;
      // A field without a value uses the type's and the renderer's empty forms.
      if (presentationFieldValue == null) {
        presentationFieldHtmlValue = presentationField.getType().getEmptyNakedStringRepresentation(presentationField, locale);
        presentationFieldRenderedHtmlValue = presentationField.getPresentationRenderer().getEmptyHTML(presentationField, locale, presentationLocaleLabels);
      }
      else {
        presentationFieldHtmlValue = presentationField.getType().getNakedStringRepresentation(presentationFieldValue, this.userFunction, presentationField, locale);
        presentationFieldRenderedHtmlValue = presentationField.getPresentationRenderer().getHTML(presentationFieldValue, this.userFunction, presentationField, locale, presentationLocaleLabels);
      }
      // Case field reference containing a non-dotted reference "[[fieldName]]i.e.
      // variant for the field name
      String htmlFieldRef = new StringBuilder("[[").append(fieldName).append("]]").toString();
      HTMLPresentationHandler.replaceFieldReference(bodyOutput, htmlFieldRef, presentationFieldHtmlValue);
      HTMLPresentationHandler.replaceFieldReference(formOutput, htmlFieldRef, presentationFieldHtmlValue);
      // Case field reference containing a non-dotted reference "{{fieldName}} i.e.
      // variant for the field rendered HTML value
      htmlFieldRef = new StringBuilder("{{").append(fieldName).append("}}").toString();
      HTMLPresentationHandler.replaceFieldReference(bodyOutput, htmlFieldRef, presentationFieldRenderedHtmlValue);
      HTMLPresentationHandler.replaceFieldReference(formOutput, htmlFieldRef, presentationFieldRenderedHtmlValue);
    }
    int placeholderStart;
    int placeholderEnd = 0;
    int searchFrom = 0;
    // Any "[[name]]" left after field substitution is looked up as an architecture field. The loop
    // stops at the first "[[" with no closing "]]" after it.
    do {
      placeholderStart = bodyOutput.toString().indexOf("[[", searchFrom);
      if (placeholderStart >= 0) {
        String fieldName = bodyOutput.substring(placeholderStart + 2);
        placeholderEnd = fieldName.indexOf("]]");
        if (placeholderEnd >= 0) {
          fieldName = fieldName.substring(0, placeholderEnd);
          String fieldValue;
          try {
            fieldValue = Architecture.getArchitectureFieldValue(fieldName, this.userFunction);
          }
          catch (final NotAnArchitectureFieldException e) {
            // The ##name## marker holds no "[[", so the next pass moves on instead of matching the
            // same reference again.
            fieldValue = new StringBuilder("##").append(fieldName).append("##").toString();
          }
          // Removes the name plus four bracket characters: "[[ab]]" at index 5 gives
          // placeholderEnd 2 and deletes indices 5 to 10.
          bodyOutput.delete(placeholderStart, placeholderStart + placeholderEnd + 4);
          bodyOutput.insert(placeholderStart, fieldValue);
          // An inserted value is not searched again, so a value holding a reference cannot repeat it.
          searchFrom = placeholderStart + fieldValue.length();
        }
      }
    } while ((placeholderStart >= 0) && (placeholderEnd >= 0));

    placeholderEnd = 0;
    searchFrom = 0;
    do {
      placeholderStart = formOutput.toString().indexOf("[[", searchFrom);
      if (placeholderStart >= 0) {
        String fieldName = formOutput.substring(placeholderStart + 2);
        placeholderEnd = fieldName.indexOf("]]");
        if (placeholderEnd >= 0) {
          fieldName = fieldName.substring(0, placeholderEnd);
          String fieldValue;
          try {
            fieldValue = Architecture.getArchitectureFieldValue(fieldName, this.userFunction);
          }
          catch (final NotAnArchitectureFieldException e) {
            fieldValue = new StringBuilder("##").append(fieldName).append("##").toString();
          }
          // Same resolution as for the body template.
          formOutput.delete(placeholderStart, placeholderStart + placeholderEnd + 4);
          formOutput.insert(placeholderStart, fieldValue);
          searchFrom = placeholderStart + fieldValue.length();
        }
      }
    } while ((placeholderStart >= 0) && (placeholderEnd >= 0));
    final LinkedList<String> presentationActions = presentation.getPresentationActions();
    String actionsHtml = "";
    String initialBreak = "<br/>";
    // Action buttons get consecutive tab indexes from 30021; only the first is preceded by a line
    // break, and no actions give an empty string.
    int tabIndex = 30021;
    for (final String action : presentationActions) {
      actionsHtml = new StringBuilder(actionsHtml).append(initialBreak).append("<INPUT type=\"submit\" name=\"Action\" value=\"").append(action).append("\" tabindex=\"").append(tabIndex++).append("\">").toString();
      initialBreak = ""; // NOSONAR not useless assignment
    }
    // Only the first [[BODYHTML]], [[FORMHTML]] and [[ACTIONSHTML]] are replaced; a missing marker
    // leaves that part out of the page.
    final StringBuilder pageOutput = new StringBuilder(Architecture.architectureHtmlTemplate);
    int markerIndex = pageOutput.toString().indexOf("[[BODYHTML]]");
    if (markerIndex >= 0) {
      pageOutput.replace(markerIndex, markerIndex + "[[BODYHTML]]".length(), bodyOutput.toString());
    }
    markerIndex = pageOutput.toString().indexOf("[[FORMHTML]]");
    if (markerIndex >= 0) {
      pageOutput.replace(markerIndex, markerIndex + "[[FORMHTML]]".length(), formOutput.toString());
    }
    markerIndex = pageOutput.toString().indexOf("[[ACTIONSHTML]]");
    if (markerIndex >= 0) {
      pageOutput.replace(markerIndex, markerIndex + "[[ACTIONSHTML]]".length(), actionsHtml);
    }
    // The remaining double-bracket references are treated as architecture fields
    searchFrom = 0;
    do {
      // This pass also covers references in the architecture template itself and in action labels.
      placeholderStart = pageOutput.toString().indexOf("[[", searchFrom);
      if (placeholderStart >= 0) {
        String fieldName = pageOutput.substring(placeholderStart + 2);
        placeholderEnd = fieldName.indexOf("]]");
        if (placeholderEnd >= 0) {
          fieldName = fieldName.substring(0, placeholderEnd);
          String fieldValue;
          try {
            fieldValue = Architecture.getArchitectureFieldValue(fieldName, this.userFunction);
          }
          catch (final NotAnArchitectureFieldException e) {
            fieldValue = new StringBuilder("##").append(fieldName).append("##").toString();
          }
          pageOutput.delete(placeholderStart, placeholderStart + placeholderEnd + 4);
          pageOutput.insert(placeholderStart, fieldValue);
          searchFrom = placeholderStart + fieldValue.length();
        }
      }
    } while ((placeholderStart >= 0) && (placeholderEnd >= 0));

    return pageOutput.toString();
  }
}
