/*
 * Holds the identity an application registers with: user id, package name, optional ASP server
 * URL, optional signature with its SHA-1 hash, and service class types. The constructors compute
 * the hash once, and unregister derives a reduced copy. equals and hashCode treat the service
 * class types as a set, so their order and duplicates do not matter.
 */
package com.galtenex.msp;

import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MspRegistrationParameters
{
    /**
     * Algorithm name given to MessageDigest.getInstance when hashing the signature.
     */
    protected static final String
    SIGNATURE_HASH_ALGORITHM = "SHA1";

    private final String user_id;
    private final String[] service_class_types;

    private final String package_name;
    private final byte[] signature;
    /**
     * Digest of signature, computed once in the constructor; it is null when signature is null.
     */
    private final byte[] signature_hash;

    private final URL asp_server_url;

    /**
     * Drops every entry equal to any given type, duplicates included, and keeps the order of the
     * rest. It returns this same object when nothing is removed, for example with no arguments.
     * Otherwise it builds a new instance through the full constructor, which recomputes the
     * signature hash. Example: ["a","b","a"] minus "a" gives ["b"].
     */
    MspRegistrationParameters unregister(String... service_class_types_to_remove)
    {
        List<String> lst = new ArrayList<String>();
        for( String sc : this.service_class_types )
        {
            boolean keep = true;
            for( String to_remove : service_class_types_to_remove )
            {
                if( to_remove.equals( sc ) )
                {
                    keep = false;
                    break;
                }
            }
            if(keep)
                lst.add(sc);
        }

        if(lst.size() == this.service_class_types.length)
            return this;

        String[] new_service_class_types = lst.toArray(new String[lst.size()]);
        return new MspRegistrationParameters(user_id, package_name, this.asp_server_url, signature, new_service_class_types);
    }

    // *** without ASP server URL and signature
    public MspRegistrationParameters(String user_id, String package_name, String... service_class_types)
    {
        // With a null signature the signature hash is null too.
        this(user_id, package_name, null, null, service_class_types);
    }

    // *** complete

    public MspRegistrationParameters(String user_id, String package_name, URL asp_server_url, byte[] signature, String... service_class_types)
    {
        this.user_id = user_id;
        this.asp_server_url = asp_server_url;
        this.package_name = package_name;
        this.signature = signature;
        // The array is kept as passed and getServiceClassTypes returns that same array.
        this.service_class_types = service_class_types;

        if(this.signature == null)
            this.signature_hash = null;
        else
        {
            MessageDigest digest;
            try
            {
                digest = MessageDigest.getInstance(SIGNATURE_HASH_ALGORITHM);
            } catch (NoSuchAlgorithmException e)
            {
                // Wrapped as unchecked so callers of both constructors need not handle
                // NoSuchAlgorithmException.
                throw new RuntimeException("JVM cannot be used. Algorithm not found: " + SIGNATURE_HASH_ALGORITHM, e);
            }
            this.signature_hash = digest.digest(this.signature);
        }
    }

    public String getUserIdentifier()
    {
        return this.user_id;
    }

    public URL getAspServerUrl()
    {
        return this.asp_server_url;
    }

    public String[] getServiceClassTypes()
    {
        return this.service_class_types;
    }

    public String getPackageName()
    {
        return this.package_name;
    }

    public byte[] getSignature()
    {
        return this.signature;
    }

    public byte[] getSignatureHash()
    {
        return this.signature_hash;
    }

    /**
     * Returns null for null input and an empty string for an empty array. Adding 0x0800 keeps
     * every byte positive with three hex digits: -1 gives 0x7FF, "7ff", and substring drops the
     * "7" to leave "ff"; 10 gives "80a", then "0a".
     */
    public static String getHex(byte[] array)
    {
        if (array == null)
        {
            return null;
        }

        // Two lowercase hex digits per byte
        StringBuilder ascci = new StringBuilder();
        for (byte element : array)
        {
            ascci.append(Integer.toHexString(0x0800 + element).substring(1));
        }
        return ascci.toString();
    }

    /**
     * Hex of the raw signature, not of its hash.
     */
    public String getSignatureHex()
    {
        return getHex(this.signature);
    }

    @Override
    public boolean equals(Object o)
    {
        // Routes to the typed overload below.
        if(o instanceof MspRegistrationParameters)
            return this.equals((MspRegistrationParameters)o);
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        // Uses only fields that equals compares, with the service class types taken as a set.
        int h = user_id == null ? 0 : user_id.hashCode();
        h = 31 * h + (package_name == null ? 0 : package_name.hashCode());
        h = 31 * h + Arrays.hashCode(signature);
        if(service_class_types != null)
            h = 31 * h + new HashSet<String>(Arrays.asList(service_class_types)).hashCode();
        return h;
    }

    /**
     * Null-aware set comparison: two nulls are equal and a single null is not. Otherwise it is
     * true when every element of each array appears in the other, so ["a","a","b"] and ["b","a"]
     * match.
     */
    private static boolean sameContent(String[] t1, String[] t2)
    {
        if(t1 == null)
            return t2 == null;
        if(t2 == null)
            return false;

        // 2 is included in 1
        Set<String> tt1 = new HashSet<String>();
        // 1 is included in 2
        Set<String> tt2 = new HashSet<String>();

        for(String t : t1)
            tt1.add(t);

        for(String t : t2)
        {
            if(!tt1.contains(t))
                return false;

            tt2.add(t);
        }

        for(String t : t1)
        {
            if(!tt2.contains(t))
                return false;
        }

        return true;
    }

    /**
     * Compares user id, server URL, package name, signature bytes and service class types as sets.
     * The signature hash is left out, since it is derived from the signature.
     */
    public boolean equals(MspRegistrationParameters other)
    {
        if(other == null)
            return false;

        if(!other.user_id.equals(this.user_id))
            return false;

        if(!(other.asp_server_url == null ? this.asp_server_url == null : other.asp_server_url.equals(this.asp_server_url)))
            return false;

        if(!(other.package_name == null ? this.package_name == null : other.package_name.equals(this.package_name)))
            return false;

        if(!(other.signature == null ? this.signature == null : Arrays.equals(other.signature, this.signature)))
            return false;

        if(!(sameContent(other.service_class_types, this.service_class_types)))
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        // The signature is shown as hex through getHex and prints as "null" when absent.
        return "user=" + this.user_id + " asp url=" + this.asp_server_url + " PKG=" + this.package_name + " SIGN=" + this.getSignatureHex() + " SCT=" + Arrays.toString(this.service_class_types);
    }
}
