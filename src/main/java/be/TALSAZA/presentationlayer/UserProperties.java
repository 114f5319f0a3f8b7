/*
 * Keeps one user's stored settings and logon-failure history as a single text record. The
 * constructor parses the record into a password, a change-at-next-logon flag, a set of failure
 * timestamps, a language and lowercased roles. toString writes the same five fields back in the
 * same order, so the record can be read again. registerSuspiciousLogonAttempt and isDisabled share
 * the failure set: each first prunes failures older than one hour, then compares what remains with
 * the three-attempt limit.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyReadOnlySet;
import be.SIRAPRISE.util.MyString;

import java.util.Iterator;
import java.util.TreeSet;

public class UserProperties {
    /***************************************************************************************************************************
     * STATIC variables section
     ***************************************************************************************************************************/
    private static final int DISABLEPERIODMILLIS = 3600000;
    /**
     * Both checks use size() > this value, so the fourth failure within one hour is the one that
     * trips the limit.
     */
    private static final int INVALIDATEUSERATATTEMPT = 3;
    static final String SEP = "#@#";

    /***************************************************************************************************************************
     * INSTANCE variables section
     ***************************************************************************************************************************/
    private String language;
    private String password;
    private boolean passwordToBeChangedAtNextLogon;
    private final MyReadOnlySet<String> roles;
    /**
     * The set is sorted ascending, so last() is the most recent failure; two failures in the same
     * millisecond count as one entry.
     */
    private TreeSet<Long> suspiciousLogonAttemptTimes = new TreeSet<Long>();

    /***************************************************************************************************************************
     * STATIC AND INSTANCE method section
     ***************************************************************************************************************************/

    UserProperties(String userData_tx) {
        // String.split drops trailing empty strings, so a record that ends in empty fields yields
        // a shorter array and those fields take their defaults below.
        String[] properties = userData_tx.split(SEP);
        password = properties[0].trim();
        String passwordChangeRequired= (properties.length > 1) ? properties[1].trim() : "true";
        // A missing flag defaults to true; Boolean.valueOf gives true only for "true" in any
        // letter case.
        passwordToBeChangedAtNextLogon= Boolean.valueOf(passwordChangeRequired);
        String suspiciousLogonAttemptTimes_tx= (properties.length > 2) ? properties[2].trim() : "[]";
        // Strips the brackets that TreeSet.toString writes: "[100, 200]" becomes "100, 200", which
        // the loop then splits into 100 and 200.
        suspiciousLogonAttemptTimes_tx= suspiciousLogonAttemptTimes_tx.substring(1,suspiciousLogonAttemptTimes_tx.length()-1).trim();
        while (suspiciousLogonAttemptTimes_tx.length()> 0) {
            String suspiciousLogonAttemptTime_tx;
            int commaIndex= suspiciousLogonAttemptTimes_tx.indexOf(',');
            if (commaIndex == -1) {
                suspiciousLogonAttemptTime_tx= suspiciousLogonAttemptTimes_tx.trim();
                suspiciousLogonAttemptTimes_tx= "";
            } else {
                suspiciousLogonAttemptTime_tx= suspiciousLogonAttemptTimes_tx.substring(0,commaIndex).trim();
                suspiciousLogonAttemptTimes_tx= suspiciousLogonAttemptTimes_tx.substring(commaIndex+1);
            }
            long suspiciousLogonAttemptTime= Long.parseLong(suspiciousLogonAttemptTime_tx);
            suspiciousLogonAttemptTimes.add(new Long(suspiciousLogonAttemptTime));
        }   
        // Language falls back to EN when the field is absent or blank.
        language = (properties.length > 3) ? ((properties[3].trim().length() > 0) ? properties[3].trim() : "EN") : "EN";
        // Roles are lowercased before being split on commas, so role lookups must use lowercase
        // names.
        roles= new MyReadOnlySet<String>(properties.length > 4 ? new TreeSet<String>(MyString.getNames(properties[4].trim().toLowerCase(), ','))
                : new TreeSet<String>());
    }

    /**
     * Drops failures older than one hour and returns the same "now" it pruned with, so callers
     * compare against that instant.
     */
    private long removeOldPasswordFailures() {
        long currentTimeMillis= System.currentTimeMillis();
        Iterator<Long> suspiciousIterator= suspiciousLogonAttemptTimes.iterator();
        while (suspiciousIterator.hasNext()) {
            Long suspiciousLogonAttemptTime= suspiciousIterator.next();
            if (suspiciousLogonAttemptTime < currentTimeMillis-DISABLEPERIODMILLIS) suspiciousIterator.remove();
        }
        return currentTimeMillis;
    }

    String getPassword() {
        return password;
    }

    /**
     * The order is prune, add, count. With failures 50, 20 and 5 minutes ago, this call adds a
     * fourth and throws; if the first had been 70 minutes old, it would be pruned and only three
     * would remain.
     */
    void registerSuspiciousLogonAttempt() throws MaximumInvalidPasswordsExceededException {
        long currentTimeMillis= removeOldPasswordFailures();
        suspiciousLogonAttemptTimes.add(new Long(currentTimeMillis));
        if (suspiciousLogonAttemptTimes.size() > INVALIDATEUSERATATTEMPT)
            throw new MaximumInvalidPasswordsExceededException();
    }

    /** Returns the language. Return value should match a tag, as returned by {@link java.util.Locale#getLanguage()}. 
     * @return */
    public String getLanguage() {
        return language;
    }

    /** Returns a ReadOnly set of roles.
     * @return */
    public final MyReadOnlySet<String> getRoles() {
        return roles;
    }

    /**
     * Returns the set itself, so changes made through it alter this object and what toString
     * writes.
     */
    public TreeSet<Long> getSuspiciousLogonAttemptTimes() {
        return suspiciousLogonAttemptTimes;
    }

    public boolean isDisabled() {
        long currentTimeMillis= removeOldPasswordFailures();
        // Example: with failures at minutes 0, 10, 20 and 30, the user stays disabled until minute
        // 60, when pruning removes the one at minute 0 and only three remain.
        if (suspiciousLogonAttemptTimes.size() > INVALIDATEUSERATATTEMPT) {
            long lastSuspiciousLogonAttemptTime= suspiciousLogonAttemptTimes.last().longValue();
            if (currentTimeMillis < lastSuspiciousLogonAttemptTime+DISABLEPERIODMILLIS)
                return true;
        }
        return false;
    }

    public boolean isPasswordToBeChangedAtNextLogon() {
        return passwordToBeChangedAtNextLogon;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(password).append(SEP).append(passwordToBeChangedAtNextLogon).append(SEP).append(suspiciousLogonAttemptTimes).append(SEP).append(language).append(SEP).append(MyString.asCSV(roles)).toString();
    }   

}
