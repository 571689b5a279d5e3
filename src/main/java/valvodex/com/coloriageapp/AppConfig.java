/*
 * Holds app-wide settings: the build edition and how many letters one lesson has.
 */
package valvodex.com.coloriageapp;

public class AppConfig{

    public enum Edition{
        FREE,
        PAID
    }

    public final static Edition edition = Edition.FREE ;
    public static int lettersPerLesson = 6;
}
