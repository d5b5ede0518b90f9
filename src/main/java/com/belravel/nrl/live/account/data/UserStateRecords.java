/*
 * A String-keyed HashMap of UserStateRecord that adds nothing to HashMap.
 */
package com.belravel.nrl.live.account.data;

import java.util.HashMap;

public class UserStateRecords extends HashMap<String, UserStateRecord>
{
}
