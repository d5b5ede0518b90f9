/*
 * Shows a photo gallery whose content loads in a GalleryFragment. The screen is swapped for a
 * locked layout when the loaded gallery needs NRL account access or a LivePass subscription that
 * the user lacks. The fragment hands the parsed Gallery to onGalleryDataLoaded, which stores it
 * and picks the locked or unlocked layout on the UI thread; setLayouts then re-finds every header
 * view and fills it from the stored gallery. The locked layout's links start an OpenID
 * authorization-code flow through AppAuth in a custom tab. The result returns in onActivityResult,
 * the code is exchanged for tokens, and the refresh token links or authenticates the NRL account
 * before the lock check runs again.
 */
package com.belravel.nrl.live.media.gallery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.config.Config;

import java.util.concurrent.TimeUnit;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import org.joda.time.DateTime;

public class GalleryActivity extends YinzUniversalActivity implements GalleryFragment.OnGalleryDataLoadListener {
    private static final String TAG = GalleryActivity.class.getSimpleName();

    /**
     * Gallery id handed to GalleryFragment.newInstance each time the unlocked layout is built.
     */
    public static String EXTRA_ID = "GalleryId";
    /**
     * Image URL used for the header when the loaded gallery has no headline image of its own.
     */
    public static String EXTRA_HEADLINE_IMAGE_URL = "GalleryImageUrl";


    private GalleryFragment galleryFragmentInitial;

    // InsidePass Code
    private GalleryFragment galleryFragment;
    /**
     * Null until the fragment reports data. setContentData skips null, and shouldShowLockOverlay
     * treats null as unlocked.
     */
    private Gallery item = null;
    private ImageView galleryTopLeftImage;
    private TextView galleryTitle;
    private TextView galleryCategory;
    private TextView galleryDescription;
    private TextView galleryTimestamp;
    private View insidepassBand;

    /**
     * When true, the next setLayouts(false) must inflate the unlocked layout and create a new
     * fragment, because the locked layout removed them.
     */
    private boolean wasLocked = false;

    /**
     * Request code tying startActivityForResult in launchAppAuthSdk to the branch in
     * onActivityResult.
     */
    private static final int RC_AUTH = 4;
    private AuthorizationService authService;
    private SubscriptionConfig subscriptionConfig;
    private AuthorizationRequest request;
    private AuthState authState;
    ImageView headlineImageView;
    private String fallbackHeadlineImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the first setLayouts(false) to inflate the unlocked layout and attach a fragment.
        wasLocked = true;
        setLayouts(false);
        // Reading the extra after setLayouts is harmless: item is still null there, so
        // setContentData returns before any fallback is needed.
        fallbackHeadlineImageUrl =  getIntent().getStringExtra(EXTRA_HEADLINE_IMAGE_URL);
    }


    private void addFragmentToContainer(Fragment f, int container) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment already sits in the container before adding this one.
        ft.replace(container, f);
        ft.commit();
    }

    /**
     * Always reports false to the caller; the fragment's loaders are refreshed only when the
     * superclass agrees to refresh. galleryFragment is assigned in onCreate, so it exists here.
     */
    @Override
    protected boolean refresh(boolean userInitiated) {
        // Only dispatch the refresh if the superclass actually should refresh
        if (super.refresh(userInitiated)) {
            galleryFragment.dispatchLoadersRefresh(userInitiated);
        }
        return false;
    }

    @Override
    protected boolean isLoading() {
        // If the gallery fragment is null, it hasn't initialised, so it can't be loading
        if (galleryFragment != null) {
            // If the gallery fragment is loading, then this is loading
            if (galleryFragment.isLoading()) return true;
        }
        return false;
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }

    @Override
    public void onGalleryDataLoaded(Gallery item) {
        this.item = item;
        // The lock decision swaps content views, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                performLockingIfNecessary();
            }
        });
    }

    /**
     * Fills the header from a gallery; views must already be bound by setLayouts, which is the
     * only caller.
     */
    private void setContentData(Gallery gallery) {
        if (gallery == null) {
            return;
        }

        String headlineImageUrl = gallery.getHeadlineImageUrl();
        // A null or empty headline URL falls back to the image URL passed in the launching intent.
        if(TextUtils.isEmpty(headlineImageUrl)){
            Log.w(TAG, "Headline image not received. Falling back on card image");
            headlineImageUrl = fallbackHeadlineImageUrl;
        }
        Picasso.get().load(headlineImageUrl)
                .placeholder(R.drawable.media_thumbnail_generic)
                .into(headlineImageView);

        galleryTitle.setText(gallery.getTitle());
        galleryDescription.setText(gallery.getDescription());
        galleryCategory.setText(gallery.getCategory());

        String daterule;
        // 156 hours, that is 6.5 days.
        final long _4daysPast = TimeUnit.HOURS.toMillis(156);
        long timeNow = DateTime.now().getMillis();
        long _28daysPast = TimeUnit.DAYS.toMillis((long)28);
        // Dates older than 156 hours but newer than 28 days are shown in whole weeks, older dates
        // as a formatted absolute date, and newer or future dates as a default relative span. For
        // example, a gallery dated 10 days ago is 240 hours old, between 156 and 672 hours, so it
        // is shown at week resolution as "1 week ago".
        if (gallery.getDate() == null) {
            // timestamp could not be parsed
            daterule = "";
        } else if(gallery.getDate().getTime() < (timeNow - _4daysPast) && gallery.getDate().getTime() > (timeNow - _28daysPast)){
            daterule = DateUtils.getRelativeTimeSpanString(gallery.getDate().getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();
            // Only an exact English "0 weeks ago" is rewritten, so the week band never displays
            // zero weeks.
            if(daterule.equals("0 weeks ago")){
                daterule = "1 week ago";
            }
        }else if(gallery.getDate().getTime() < (timeNow - _28daysPast)){
            daterule = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(gallery.getDate());
        }else{
            daterule = DateUtils.getRelativeTimeSpanString(gallery.getDate().getTime()).toString();
        }
        galleryTimestamp.setText(daterule);

        // The global config switch hides the band whatever the gallery's flags; otherwise only the
        // NRL account flag shows it.
        if (Config.HIDE_INSIDEPASS_STRIP) {
            insidepassBand.setVisibility(View.GONE);
        } else {
            if (gallery.isInsidePass()) {
                insidepassBand.setVisibility(View.VISIBLE);
            } else {
                insidepassBand.setVisibility(View.GONE);
            }
        }

        // A null or empty logo URL hides the view instead of leaving an empty image slot.
        if (!TextUtils.isEmpty(gallery.getLeftLogoUrl())) {
            Picasso.get().load(gallery.getLeftLogoUrl())
                    .into(galleryTopLeftImage);
        } else {
            galleryTopLeftImage.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the locked and unlocked layouts. Because setContentView replaces the view
     * tree, each call re-finds every header view and refills it from item.
     */
    private void setLayouts(boolean isLocked) {
        if (isLocked) {
            wasLocked = true;
            // remove galleryFragment from the current layout
            getSupportFragmentManager().beginTransaction().remove(galleryFragment).commit();

            setContentView(R.layout.photo_gallery_activity_locked);
        } else {
            // The layout is inflated and a new fragment is created only on first creation or after
            // a lock. Unlocking an already unlocked screen keeps the current fragment and only
            // makes its container visible.
            if (wasLocked) {
                wasLocked = false;
                setContentView(R.layout.photo_gallery_activity);

                galleryFragment = GalleryFragment.newInstance(getIntent().getStringExtra(EXTRA_ID));
                addFragmentToContainer(galleryFragment, R.id.gallery_fragment_container);
            }

            View galleryFragmentContainer = findViewById(R.id.gallery_fragment_container);
            galleryFragmentContainer.setVisibility(View.VISIBLE);
        }

        // These lookups run against whichever layout was just set, so they bind to the views of
        // the current layout.
        headlineImageView = (ImageView) findViewById(R.id.headline_image);

        galleryCategory = (TextView) findViewById(R.id.gallery_category);
        galleryTitle = (TextView) findViewById(R.id.gallery_title);
        galleryTimestamp = (TextView) findViewById(R.id.gallery_timestamp);
        galleryDescription = (TextView) findViewById(R.id.gallery_description);
        insidepassBand = (View) findViewById(R.id.bottomView);
        galleryTopLeftImage = (ImageView) findViewById(R.id.gallery_top_left_image);

        setContentData(item);

        galleryTitle.setTypeface(FontService.RL2Bold(this));
        galleryCategory.setTypeface(FontService.RL2Medium(this));
        galleryDescription.setTypeface(FontService.RL2Regular(this));
    }


    /**
     * Access through an NRL account means the user is authenticated and the NRL account is linked.
     * With both flags, the gallery locks only when the user has neither that access nor LivePass.
     * With the NRL flag alone, it locks without that access. With LivePass alone, it locks without
     * a subscription. With no flags or no item, it stays unlocked.
     */
    private boolean shouldShowLockOverlay() {
        if (item != null) {
            // what access level does this gallery require
            if ((item.FLAG_NEEDS_NRL_ACCOUNT || item.FLAG_NEEDS_LIVEPASS)){
                if (item.FLAG_NEEDS_NRL_ACCOUNT && item.FLAG_NEEDS_LIVEPASS) {
                    // either insidepass or livepass unlocks it
                    if ((!BelravelAccountManager.isUserAuthenticated() || !BelravelAccountManager.isAccountLinked(AuthenticationType.NRL))
                            && !BelravelAccountManager.isLivePassSubscriber()) {
                        return true;
                    }
                } else if (item.FLAG_NEEDS_NRL_ACCOUNT){
                    // we need insidepass
                    if (!BelravelAccountManager.isUserAuthenticated() || !BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                        return true;
                    }
                } else {
                    if (!BelravelAccountManager.isLivePassSubscriber()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Runs after data loads and after a successful sign-in, so a gallery can move from locked to
     * unlocked without restarting the activity.
     */
    private void performLockingIfNecessary() {
        if (shouldShowLockOverlay()) {
            lockContent();
        } else {
            unlockContent();
        }
    }

    /**
     * The overlay is looked up only after setLayouts(true) has inflated the locked layout.
     */
    private void lockContent() {
        setLayouts(true);
        View lockedOverlayView = findViewById(R.id.locked_overlay);
        setupLockedContentView(lockedOverlayView);
    }

    private void tearDownLockContentView() {
    }

    /**
     * Wires the overlay's login text, learn-more text and sign-up button; a missing overlay is
     * logged and nothing is wired.
     */
    private void setupLockedContentView(View lockedContentView) {
        if (lockedContentView == null) {
            Log.e(TAG,"Tried to show locked content overlay, but view not found");
            return;
        }

        lockedContentView.setVisibility(View.VISIBLE);
        lockedContentView.invalidate();
        lockedContentView.requestLayout();

        TextView loginTv = (TextView) lockedContentView.findViewById(R.id.text_login);
        TextView learnnMoreTv = (TextView) lockedContentView.findViewById(R.id.text_learn_more);
        Button signUpBtn = (Button) lockedContentView.findViewById(R.id.sign_up);


        // On Lollipop and later only the appended second string is tappable. Below Lollipop both
        // strings are joined and the whole text carries the span.
        SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.locked_txtview_login));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                launchAppAuthSdk();
            }
        };

        ClickableSpan learnMoreClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the URL held in a string resource with whatever app handles ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.locked_content_learn_nrl_account)));
                startActivity(browserIntent);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            str.append(getString(R.string.locked_txtview_login2), clickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // below Lollipop the whole text becomes a single clickable span
            str.clear();
            str = new SpannableStringBuilder(getString(R.string.locked_txtview_login) + getString(R.string.locked_txtview_login2));
            str.setSpan(clickableSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        loginTv.setText(str);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        loginTv.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder help_str = new SpannableStringBuilder(getString(R.string.locked_txtview_learn_more));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            help_str.append(getString(R.string.locked_txtview_learn_more2), learnMoreClickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // below Lollipop the whole text becomes a single clickable span
            help_str.clear();
            help_str = new SpannableStringBuilder(getString(R.string.locked_txtview_learn_more) + getString(R.string.locked_txtview_learn_more2));
            help_str.setSpan(learnMoreClickableSpan, 0, help_str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        learnnMoreTv.setText(help_str);
        learnnMoreTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The button starts the same sign-in flow as the login link.
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAppAuthSdk();
            }
        });
    }

    /**
     * Replaces any earlier AuthorizationService, disposing it first, then fetches the issuer's
     * discovery configuration asynchronously. From that configuration it builds an
     * authorization-code request and opens it in a custom tab tinted with the title bar colour. If
     * the fetch fails, it logs and stops. The outcome arrives in onActivityResult under RC_AUTH.
     */
    private void launchAppAuthSdk() {
        subscriptionConfig = Config.getSubscriptionConfig("");

        if (authService != null) {
            authService.dispose();
        }
        authService = new AuthorizationService(this);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.titlebar_color))
                .build();


        AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(subscriptionConfig.getServerBaseUrl()),
                new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                    @Override
                    public void onFetchConfigurationCompleted(
                            AuthorizationServiceConfiguration serviceConfiguration,
                            AuthorizationException ex) {
                        if (ex != null) {
                            Log.e(TAG, "failed to fetch configuration");
                            return;
                        }

                        if (serviceConfiguration != null) {
                            // Kept in a field so onActivityResult can update it with the
                            // authorization and token responses.
                            authState = new AuthState(serviceConfiguration);
                            AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                                    serviceConfiguration,
                                    subscriptionConfig.getClientId(),
                                    "code",
                                    Uri.parse(subscriptionConfig.getRedirectUri()));

                            // offline_access asks the server for a refresh token, which the token
                            // callback requires before it can link the account.
                            request = builder
                                    .setScope("openid email profile offline_access")
                                    .build();

                            Intent intent = authService.getAuthorizationRequestIntent(request, customTabsIntent);

                            startActivityForResult(intent, RC_AUTH);
                        }
                    }
                }
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fields normally set by launchAppAuthSdk are null if this instance did not start the
        // flow, for example after being recreated, so they are rebuilt before use.
        if (requestCode == RC_AUTH) {
            AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
            AuthorizationException authorizationException = AuthorizationException.fromIntent(data);
            if (authState == null) {
                authState = new AuthState();
            }
            if (authService == null) {
                authService = new AuthorizationService(this);
            }
            if (subscriptionConfig == null) {
                subscriptionConfig = Config.getSubscriptionConfig("");
            }
            // The state records both the response and any error before the error is checked.
            authState.update(response, authorizationException);

            if (authorizationException != null) {
                Log.e(TAG, "failed to fetch response");
                return;
            } else {
                // The authorization code is exchanged for tokens. The result arrives in a
                // callback, so toasts are posted to the UI thread.
                if (null != response) {
                    // authorization code exchange is required
                    authService.performTokenRequest(
                            response.createTokenExchangeRequest(),
                            new AuthorizationService.TokenResponseCallback() {
                                @Override
                                public void onTokenRequestCompleted(
                                        TokenResponse tokenResponse, AuthorizationException ex) {
                                    authState.update(tokenResponse, ex);
                                    if (tokenResponse != null) {
                                        // Only the refresh token is passed on; a missing refresh
                                        // token shows the same Error toast as a failed exchange.
                                        if (tokenResponse.refreshToken != null) {
                                            success(tokenResponse.refreshToken);
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(GalleryActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(GalleryActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * The refresh token, passed as code, is sent as NRL credentials. An already authenticated user
     * has the NRL account linked; otherwise the user is authenticated with it. On success the
     * token is stored and the lock check reruns on the UI thread, while failures go to ssoFailure.
     */
    private void success(final String code) {
        Log.v("OpenId", "Refresh token received");

        if (BelravelAccountManager.isUserAuthenticated()) {
            BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
                              @Override
                              public void onSuccess(AccountRequestType accountRequestType, Object o) {
                                  BelravelAccountManager.setNrlRefreshToken(code);
                                  runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          performLockingIfNecessary();
                                      }
                                  });
                              }

                              @Override
                              public void onFailure(AccountRequestType accountRequestType, int i, SSOErrorResponse ssoErrorResponse) {
                                  ssoFailure(i, ssoErrorResponse);
                              }
                          },
                    AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()),
                    true);
        } else {
            BelravelAccountManager.authenticateUser(AuthenticationType.NRL,
                              new BelravelAccountManager.AccountRequestListener() {
                                  @Override
                                  public void onSuccess(AccountRequestType accountRequestType, Object o) {
                                      BelravelAccountManager.setNrlRefreshToken(code);
                                      runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              performLockingIfNecessary();
                                          }
                                      });
                                  }

                                  @Override
                                  public void onFailure(AccountRequestType accountRequestType, int i, SSOErrorResponse ssoErrorResponse) {
                                      ssoFailure(i, ssoErrorResponse);
                                  }
                              },
                              AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId())
            );
        }
    }

    /**
     * Shows the server's title, with the error code appended, and its message only when both are
     * non-empty. Otherwise it shows a generic error dialog. It runs on the UI thread because the
     * account callbacks may not.
     */
    private void ssoFailure(final int code, final SSOErrorResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response != null && !TextUtils.isEmpty(response.errorMessage) && !TextUtils.isEmpty(response.errorTitle)) {
                    new AlertDialog.Builder(GalleryActivity.this)
                            .setTitle(response.errorTitle + ": " + code)
                            .setMessage(response.errorMessage)
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                } else {
                    new AlertDialog.Builder(GalleryActivity.this)
                            .setTitle("Error")
                            .setMessage("And error has occurred, please try again later")
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    /**
     * Rebuilds the unlocked layout and fragment if the screen was locked, then refills the header.
     */
    private void unlockContent() {
        setLayouts(false);
        tearDownLockContentView();
    }

    @Override
    protected void onDestroy() {
        // Releases the AuthorizationService created for the sign-in flow, if one exists.
        if (authService != null) {
            authService.dispose();
            authService = null;
        }
        super.onDestroy();
    }
}
