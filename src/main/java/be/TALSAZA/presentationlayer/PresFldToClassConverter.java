/*
 * Turns each ".pres" definition file in the webclient source folder into a generated Java class
 * whose name is the file's base name plus "Presentation". It then renames that presentation's
 * label, body, form and table-row files to the new name and deletes the definition file. For each
 * definition file, main reads the lines and builds each field's constructor text through
 * getPresentationFieldConstructorArgumentsSourceText and getArgsText. It collects ACTION lines
 * into an ACTIONS list, and isOtherPresentationsFile stops prefix matching from taking files that
 * belong to a presentation with a longer name.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.ConjunctFileNameFilterSet;
import be.SIRAPRISE.util.PrefixFilter;
import be.SIRAPRISE.util.SuffixFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class PresFldToClassConverter {
	

	
	/**
	 * This suffix both selects the definition files and is cut off to get the presentation name.
	 */
	private final static String PRES = ".pres";

	public static void main(String[] args) {
		
		// This gives "Sources/be/SIRAPRISE/webclient", which is resolved against the working
		// directory.
		String sourceFolderName		= "Sources/"+"be.SIRAPRISE.webclient".replace('.', '/'); 
		String[] presentationDefFileNames = (new File(sourceFolderName)).list(new SuffixFilter(PRES));
		
		for (int i=0;i<presentationDefFileNames.length;i++) {
			
			String presentationDefFileName = presentationDefFileNames[i];
			// For example, "Order.pres" gives "Order", so the class becomes "OrderPresentation".
			String presentationName 	   = presentationDefFileName.substring(0, presentationDefFileName.length() - PRES.length());
			String newPresentationName     = presentationName + "Presentation";
			String presentationFileName    = sourceFolderName+"/"+presentationDefFileName;
			
			// The class file closes before any renaming starts, and an IOException from reading or
			// writing skips the renames and the delete for this file.
			try (BufferedReader fin = new BufferedReader(new InputStreamReader(new FileInputStream(presentationFileName))) ) {
				
				try (PrintStream newsource=new PrintStream(new FileOutputStream(sourceFolderName+"/"+(newPresentationName+".java")))) {
					
					newsource.println("package be.SIRAPRISE.webclient;\r\n"  
							+ "import be.TALSAZA.presentationlayer.*;\r\n"  
							+ "import java.util.*;\r\n"  
							+ "/**\r\n *\r\n */");
					
					newsource.println("public class "+newPresentationName+" extends Presentation {");
					
					newsource.println("	/**\r\n	 * @param locale \r\n	 * @return\r\n	 * @throws ASPLException \r\n	 */");
					
					newsource.println("	private static final java.util.List<PresentationField> getPresentationFields(Locale locale) throws ASPLException {");
					newsource.println("		return Arrays.asList(new PresentationField[]{ // ");
					
					String line;
					// sep is empty before the first element of each array and "," after it, so no
					// array starts with a comma.
					String sep = "";
					String actionsSep = "";
					String actionsString = "";
					
					// A line starting with "# " is skipped, an ACTION line adds an action, "("
					// adds nothing, ")" closes a nested field array, and any other non-blank line
					// defines a field.
					while( ( line = fin.readLine() ) != null ) {
						
						if (line.startsWith("# ")) continue;
						
						// The prefix is matched case-insensitively, so "action save" adds "save"
						// in quotes, and further actions are joined with commas.
						if ( line.length() >= "ACTION ".length() && line.substring(0, "ACTION ".length()).equalsIgnoreCase("ACTION ") ) {
							actionsString += actionsSep+"\""+line.substring("ACTION ".length()).trim()+"\"";
							actionsSep=",";
						} else if (line.trim().length() > 0) {							
							if (line.equalsIgnoreCase(")")) {
								// This closes the nested array, the getPresentationFieldsMap call
								// and the enclosing PresentationField constructor.
								newsource.println("}))");
							} else if (!line.equalsIgnoreCase("(")) {
								try { 
									// getArgsText ends its text with ", ", so null is appended as
									// the last constructor argument.
									newsource.println("		"+sep+" new PresentationField("+getPresentationFieldConstructorArgumentsSourceText(line)+"null)  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ ");
									sep = ",";
								} catch (FieldIsListTypeException e) {
									// list-typed field: open a nested field array, closed by a later ")" line
									newsource.println(sep+"		 new PresentationField("+e.getArgsText()+" getPresentationFieldsMap(new PresentationField[]{  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ ");
									// The nested array's first field must not start with a comma.
									sep = "";
								}
							}
						}
					}
					// This closes the array passed to Arrays.asList and the getPresentationFields
					// method.
					newsource.println("});\r\n"  
							+ "	}");
					
					newsource.print("	/**\r\n"  
							+ "	 *\r\n"  
							+ "	 */\r\n"  
							+ "	private static final java.util.List<String> ACTIONS = Arrays.asList(new String[]{");
					
					// With no ACTION lines, actionsString is empty and the generated list is
					// empty.
					newsource.println(actionsString+"});");
					
					newsource.println("\r\n	/**\r\n	 * @param locale \r\n	 * @throws ASPLException\r\n	 */");
					newsource.println("	public "+newPresentationName+" (Locale locale) throws ASPLException {");
					// Presentation reads the labels under the new name itself, which is why the
					// .properties files are renamed below.
					newsource.println("		super(\""+newPresentationName+"\",getPresentationFields(locale),ACTIONS);  //$NON-NLS-1$ //$NON-NLS-2$");
					newsource.println("	}\r\n}");

				}
				
				// This selects names that start with the presentation name and end in
				// ".properties", so "Order_fr.properties" becomes
				// "OrderPresentation_fr.properties".
				String[] labelsPropertiesFiles = (new File(sourceFolderName)).list(new ConjunctFileNameFilterSet(new FilenameFilter[] {new PrefixFilter(presentationName),new SuffixFilter(".properties")}));
				for (int f=0;f<labelsPropertiesFiles.length;f++) {
					if (isOtherPresentationsFile(presentationDefFileNames,presentationName,labelsPropertiesFiles[f])) continue;
					String newLabelsPropertiesFileName = newPresentationName+labelsPropertiesFiles[f].substring(presentationName.length());
					// renameTo returns false on failure, so a message is printed only for files
					// that were renamed, and failures print nothing.
					if ((new File(sourceFolderName+File.separatorChar+labelsPropertiesFiles[f])).renameTo(new File(sourceFolderName+File.separatorChar+newLabelsPropertiesFileName)))
						System.out.println(labelsPropertiesFiles[f]+" ---> "+newLabelsPropertiesFileName);
				}

				String oldBodyHtmlName = presentationName+".bodyhtml";
				String newBodyHtmlName = newPresentationName+".bodyhtml";
				// A presentation with no ".bodyhtml" file just gets false here and nothing is
				// printed.
				if ((new File(sourceFolderName+File.separatorChar+oldBodyHtmlName)).renameTo(new File(sourceFolderName+File.separatorChar+newBodyHtmlName))) 
					System.out.println(oldBodyHtmlName+" ---> "+newBodyHtmlName);

				String oldFormHtmlName = presentationName+".formhtml";
				String newFormHtmlName = newPresentationName+".formhtml";
				if ((new File(sourceFolderName+File.separatorChar+oldFormHtmlName)).renameTo(new File(sourceFolderName+File.separatorChar+newFormHtmlName))) {
					System.out.println(oldFormHtmlName+" ---> "+newFormHtmlName);
				}
				
				String[] tableRowHtmlFiles = (new File(sourceFolderName)).list(new ConjunctFileNameFilterSet(new FilenameFilter[] {new PrefixFilter(presentationName),new SuffixFilter(".tablerowhtml")}));
				for (int f=0;f<tableRowHtmlFiles.length;f++) {					
					if (isOtherPresentationsFile(presentationDefFileNames,presentationName,tableRowHtmlFiles[f])) continue;
					// Inserting after the name turns "Order_list.tablerowhtml" into
					// "OrderPresentation_list.tablerowhtml".
					String newTablerowHtmlName = (new StringBuilder(tableRowHtmlFiles[f])).insert(presentationName.length(), "Presentation").toString();
					
					if ((new File(sourceFolderName+File.separatorChar+tableRowHtmlFiles[f])).renameTo(new File(sourceFolderName+File.separatorChar+newTablerowHtmlName))) {
						System.out.println(tableRowHtmlFiles[f]+" ---> "+newTablerowHtmlName);
					}
				}
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// continue skips the delete below, so a definition file that failed to convert is
				// kept.
				continue;
			} catch (IOException e) {
				e.printStackTrace();
				continue;
			} 
			// This runs once the .pres file is closed, and only when reading it and writing the
			// class succeeded.
			if ((new File(presentationFileName)).delete()) System.out.println(presentationFileName+" deleted.");
		}
	}
	/**
	 * A file that starts with this presentation's name can belong to another presentation whose
	 * longer name starts with it, such as "OrderLine" beside "Order".
	 */
	private static boolean isOtherPresentationsFile(String[] presentationDefFileNames, String presentationName, String fileName) {
		for (String presentationDefFileName : presentationDefFileNames) {
			String otherPresentationName = presentationDefFileName.substring(0, presentationDefFileName.length() - PRES.length());
			// Only strictly longer names count, so a presentation never excludes its own files.
			// For example, when checking "Order", "OrderLine_fr.properties" returns true if
			// "OrderLine.pres" exists.
			if (otherPresentationName.length() > presentationName.length() && fileName.startsWith(otherPresentationName)) return true;
		}
		return false;
	}
	private static String getPresentationFieldConstructorArgumentsSourceText(String presfldLine) throws FieldIsListTypeException {
		// With a limit of 9, anything after the eighth comma stays in the last word. The fields
		// are name, type class, label, required flag, number, IO mode and three strings.
		String[] words = presfldLine.split(",",9);
		// A List type returns its arguments through the exception, so the caller can open a
		// nested field array.
		if (words.length>1 && words[1].equals(List.class.getName())) 
			throw new FieldIsListTypeException(getArgsText(words));
		else return getArgsText(words);
	}
	private static String getArgsText(String[] words) {
		// For example, "qty,Integer,Quantity,optional,5,input" gives "qty" quoted, then
		// Integer.class, locale, "Quantity" quoted, false, 5 and PresentationFieldIOMode.IN, then
		// three empty quoted strings and a trailing ", ". The name, type and label are not
		// trimmed, but the other words are trimmed or matched after trimming.
		return "\""+words[0]+"\","+words[1]+".class, locale, \""+(words.length>2?words[2]:"")+"\", "+
				(words.length>3 && (words[3].equalsIgnoreCase("optional") || words[3].equalsIgnoreCase("0")) ? "false" : "true")+", "+
				(words.length>4 && words[4].trim().length()>0?words[4]:"-1")+", "+
				(words.length>5 && ( words[5].trim().equalsIgnoreCase("input") || words[5].trim().equalsIgnoreCase("1") ) ? "PresentationFieldIOMode.IN" : "PresentationFieldIOMode.OUT")+", "+
				"\""+(words.length>6 && words[6]!=null && words[6].trim().length()>0?words[6].trim():"")+"\", "+
				"\""+(words.length>7 ? words[7].trim():"")+"\", "+
				"\""+(words.length>8 ? words[8].trim():"")+"\", ";
	
	}

}
