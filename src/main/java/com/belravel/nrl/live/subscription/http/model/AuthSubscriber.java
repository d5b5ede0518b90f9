/*
 * Mutable description of a subscriber that serialises itself to a flat XML document. Callers fill
 * the public fields, with type limited to the SubscriberType constants, and then call toXml. That
 * writes one Subscriber element with a child per non-empty field, in a fixed order. Null and empty
 * fields are left out entirely rather than written as empty elements.
 */
package com.belravel.nrl.live.subscription.http.model;

import androidx.annotation.StringDef;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.xmlpull.v1.XmlSerializer;

public class AuthSubscriber {

    private static final String TAG = AuthSubscriber.class.getSimpleName();

    /**
     * With source retention, lint can check that type is assigned one of these five constants, but
     * nothing is enforced at runtime.
     */
    @StringDef({MSISDN, FACEBOOK, GOOGLE_PLAY, TDI, TOKEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubscriberType {}

    public static final String MSISDN = "MSISDN";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String GOOGLE_PLAY = "GOOGLE_PLAY";
    public static final String TDI = "TDI";
    public static final String TOKEN = "TOKEN";
    /**
     * XML element names; changing one changes the document the service receives.
     */
    private static final String SUBSCRIBER = "Subscriber";
    private static final String TYPE = "Type";
    private static final String USER = "User";
    private static final String PASSWORD = "Password";
    private static final String PRODUCT = "Product";
    private static final String RECEIPT = "Receipt";
    private static final String APP_ID = "AppId";
    private static final String FIRST_NAME = "FirstName";
    private static final String LAST_NAME = "LastName";
    private static final String EMAIL = "Email";
    private static final String ADOBE_CHECK_RESULT = "AdobeCheckResult";

    public @SubscriberType String type;
    public String user;
    public String email;
    public String password;
    public String product;
    public String receipt;
    public String appId;
    public String firstName;
    public String lastName;
    public int adobeCheckResult;

    public String toXml() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", SUBSCRIBER);
            writeElement(serializer, TYPE, type);
            writeElement(serializer, USER, user);
            writeElement(serializer, PASSWORD, password);
            writeElement(serializer, PRODUCT, product);
            writeElement(serializer, RECEIPT, receipt);
            writeElement(serializer, APP_ID, appId);
            writeElement(serializer, FIRST_NAME, firstName);
            writeElement(serializer, LAST_NAME, lastName);
            writeElement(serializer, EMAIL, email);
            // This element is filled from a static boolean flag on another class as "true" or
            // "false", so it is written on every call whatever the other fields hold.
            writeElement(serializer, ADOBE_CHECK_RESULT, String.valueOf(SymetiaCustomer.isSymetia()));
            serializer.endTag("", SUBSCRIBER);
            // endDocument closes any open tags and flushes the serializer, which the writer's
            // contents depend on. No startDocument is called, so no XML declaration is emitted.
            serializer.endDocument();
        } catch (IOException e) {
            // On failure the error is logged and whatever was written so far is returned, which
            // may be a partial document.
            Log.e(TAG, "Error writing xml", e);
        }
        return writer.toString();
    }

    /**
     * Writes <tag>value</tag>, with the serializer escaping the text. A null or empty value
     * produces nothing; for example, a null receipt yields no Receipt element.
     */
    private void writeElement(XmlSerializer serializer, String tag, String value) throws IOException {
        if (!TextUtils.isEmpty(value)) {
            serializer.startTag("", tag).text(value).endTag("", tag);
        }
    }

}
