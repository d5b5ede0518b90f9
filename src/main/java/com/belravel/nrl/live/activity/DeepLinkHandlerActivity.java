/*
 * Routes an incoming deep link by its data string. A link containing the logout redirect URI signs
 * the user out, one containing the login redirect URI is forwarded to AppAuth's
 * RedirectUriReceiverActivity, and any other link goes to HomeActivity with the same intent. The
 * logout check comes first, so a link that matches both URIs is treated as a logout.
 */
package com.belravel.nrl.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.config.Config;

import net.openid.appauth.RedirectUriReceiverActivity;

public class DeepLinkHandlerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SubscriptionConfig subscriptionConfig = Config.getSubscriptionConfig("");

        // When both the anonymous and the NRL accounts are linked, the anonymous link is removed
        // first, and the local logout runs only if that succeeds; on failure the app still returns
        // to the root screen and this activity closes.
        if (!TextUtils.isEmpty(getIntent().getDataString()) && getIntent().getDataString().contains(subscriptionConfig.getLogoutRedirectUri())) {
            //logout for anonymous and nrl account
            if (BelravelAccountManager.isAccountLinked(AuthenticationType.ANONYMOUS) && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                BelravelAccountManager.unlinkAccount(new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType requestType, Object responseData) {
                        BelravelAccountManager.logoutSync(DeepLinkHandlerActivity.this);
                        NavigationManager.popToRoot();
                        DeepLinkHandlerActivity.this.finish();
                    }

                    @Override
                    public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                        NavigationManager.popToRoot();
                        DeepLinkHandlerActivity.this.finish();
                    }
                }, AuthenticationType.ANONYMOUS);

            }
            //logout only for nrl account
            else {
                BelravelAccountManager.logoutSync(this);
                NavigationManager.popToRoot();
                finish();
            }
        }

        //for login flow
        else if (!TextUtils.isEmpty(getIntent().getDataString()) && getIntent().getDataString().contains(subscriptionConfig.getRedirectUri())) {
            // setClass retargets the incoming intent itself, so its data and extras reach the
            // receiver unchanged.
            startActivity(getIntent().setClass(this, RedirectUriReceiverActivity.class));
        }

        // All other deep links - open home activity
        else {
            startActivity(getIntent().setClass(this, HomeActivity.class));
        }
    }
}
