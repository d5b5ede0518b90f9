/*
 * URL resolver for the YC_UNITY and UNITY features. resolve() reads the scene id and Unity config
 * from the link's query, saves them with the signed-in user's id, email and name to a
 * multi-process shared-preferences file, and returns an intent for UnityPlayerActivity.
 */
package com.belravel.nrl.live.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayerActivity;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.util.PermissionGateActivity;
import com.belravel.nrl.live.account.BelravelAccountManager;

public class UnityResolver extends AbstractYcUrlResolver
{
    @Override
    public String[] getFeatures() {
        // Feature names that this resolver answers for.
        return new String[]{"YC_UNITY","UNITY"};
    }

    @Override
    public Intent resolve(YCUrl YCUrl, Context context) 
    {       
        String facePaintUrl = YCUrl.getQueryParameter("facepaint_url");
        String unityConfig = YCUrl.getQueryParameter("unity_config");

        boolean hasFacePaintUrl = false;

        if(!TextUtils.isEmpty(facePaintUrl))
        {
            hasFacePaintUrl = true;
        }

        String backImageUrl = YCUrl.getQueryParameter("bgImageURL");

        String bgColor= YCUrl.getQueryParameter("bgColor");

        Intent intent = new Intent(context, PermissionGateActivity.class);

        // 0 is stored when scene_id is absent or not a number. For example, Integer.parseInt
        // throws on null or "abc", the error is logged, and the default stays 0.
        int scene_id = 0;

        try {
            scene_id = Integer.parseInt(YCUrl.getQueryParameter("scene_id"));
        } catch (Exception e) {
            DLog.e("Error parsing query parameters: ", e);
        }

        // The file name is the package name plus ".v2.playerprefs", opened in multi-process mode.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("scene_id",scene_id);
        editor.putString("unity_config",unityConfig);

        editor.putString("yinz_id", BelravelAccountManager.getYinzId());
        editor.putString("email", BelravelAccountManager.getUserEmail());
        editor.putString("username", BelravelAccountManager.getCustomUserName());


        // commit() writes synchronously, so the values are on disk before resolve returns its
        // intent.
        editor.commit();

        intent =  new Intent(context, UnityPlayerActivity.class);



        return intent;
    }

}
