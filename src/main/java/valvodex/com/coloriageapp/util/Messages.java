/*
 * Holds global, mutable static text for prompts in English, Arabic, French and Dutch, with one
 * field per message and language, plus a language code and a starting level.
 */
package valvodex.com.coloriageapp.util;

public final class Messages {

    /**
     * Non-final and public, so any caller can switch the language code for the whole process; it
     * starts as Arabic.
     */
    public static String languageCode="ar";

    public static String exitPromptEn="You realy want to exit ?";
    public static String exitPromptAr="هل تريد الخروج ؟";
    public static String exitPromptFr="Voulez-vous vraiment quitter ?";
    public static String exitPromptNl="Wil je echt verlaten?";

    public static String learnFirstEn="You need first to learn letter : ";
    public static String learnFirstAr=" يجب عليك أولا تعلم حرف : ";
    public static String learnFirstFr="Tu dois d'abord apprendre la lettre : ";
    public static String learnFirstNl="Je moet eerst brief leren : ";

    public static String buyPromptAr= "تحتاج إلى شراء النسخة المدفوعة من أجل فتح جميع الحروف !";
    public static String buyPromptFr="Vous devez acheter la version payante pour débloquer toutes les lettres !";
    public static String buyPromptEn="You need to buy paid version in order to unlock all letters !";
    public static String buyPromptNl="U moet betaalde versie kopen om alle letters te ontgrendelen!";

    public static int startLevel=1;




}
