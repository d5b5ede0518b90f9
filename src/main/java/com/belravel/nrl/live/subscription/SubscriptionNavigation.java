package com.belravel.nrl.live.subscription;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsLinkFragment;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsPurchaseFragment;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsSkipFragment;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsVoucherFragment;

/**
 * Handle navigation of various NRL Subscription fragments within the supplied fragmentFrameId
 */
public class SubscriptionNavigation {

    private boolean isOnboarding;
    private int fragmentFrameId;
    private SubscriptionFlow subscriptionFlow;
    private final FragmentManager fragmentManager;
    private String source;
    /**
     * @param fragmentFrameId   The ViewId to display the fragment in
     * @param isOnboarding      Is the user in Onboarding or accessing from within the app
     * @param subscriptionFlow  The subscription flow host
     */
    public SubscriptionNavigation(@IdRes int fragmentFrameId, boolean isOnboarding, SubscriptionFlow subscriptionFlow, FragmentManager fragmentManager, String source) {
        this.isOnboarding = isOnboarding;
        this.fragmentFrameId = fragmentFrameId;
        this.subscriptionFlow = subscriptionFlow;
        this.fragmentManager = fragmentManager;
        this.source = source;
    }

    /**
     * Create the Fragment to be displayed
     * @param nextState The SubscriptionState to lookup and return
     * @return The Fragment that represents the state
     */
    @Nullable
    public Fragment createFragment(SubscriptionState nextState) {
        // States with no case here leave this null, and animateFragment then does nothing.
        Fragment nextFragment = null;

        switch (nextState) {
            case LANDING:
                // The Symetia flag is read from the flow's customer at the moment the fragment is
                // created, not when it is shown.
                nextFragment = SubscriptionLandingFragment.newInstance(isOnboarding, subscriptionFlow.getCustomer().isSymetiaCustomer());
                break;

            case VERIFY_SYMETIA:
                nextFragment = SymetiaAccountVerifierFragment.newInstance();
                break;

            case SYMETIA_VERIFIED:
                // The two verified states differ only in the auto-enroll flag: false here, true
                // below.
                nextFragment = SymetiaVerifiedFragment.newInstance(subscriptionFlow.getOptOut(), isOnboarding, false, source);
                break;

            case SYMETIA_VERIFIED_AUTO_ENROLL:
                nextFragment = SymetiaVerifiedFragment.newInstance(subscriptionFlow.getOptOut(), isOnboarding, true, source);
                break;


            case PURCHASE:
                nextFragment = SubscriptionPurchaseFragment.newInstance(subscriptionFlow.getWeeklySubPrice(), subscriptionFlow.getAnnualSubPrice(),
                        subscriptionFlow.getMonthlySubPrice(), isOnboarding);
                break;

            case PURCHASE_CONGRATS:
                nextFragment = PurchaseCongratsFragment.newInstance(isOnboarding, source);
                break;

            case VOUCHER:
                // The voucher screen starts with an empty code.
                nextFragment = SubscriptionVoucherFragment.newInstance("");
                break;

            case NRL_BENEFITS_VOUCHER:
                nextFragment = NrlBenefitsVoucherFragment.newInstance(isOnboarding);
                break;
            case NRL_BENEFITS_LINK:
                nextFragment = NrlBenefitsLinkFragment.newInstance(isOnboarding);
                break;
            case NRL_BENEFITS_PURCHASE:
                nextFragment = NrlBenefitsPurchaseFragment.newInstance(isOnboarding);
                break;
            case NRL_BENEFITS_SKIP:
                nextFragment = NrlBenefitsSkipFragment.newInstance(isOnboarding);
                break;

            // All six NRL login and sign-up states share one loading fragment.
            case NRL_LOGIN_LINK:
            case NRL_LOGIN_PURCHASE:
            case NRL_SIGN_UP_LINK:
            case NRL_SIGN_UP_PURCHASE:
            case NRL_LOGIN_VOUCHER:
            case NRL_SIGN_UP_VOUCHER:
                nextFragment = NrlLoginLoadingFragment.newInstance();
                break;
        }
        return nextFragment;
    }

    /**
     * Add an animated fragment to the supplied fragmentFrameId
     * @param addToBackStack    Should the fragment be added to the backstack
     * @param fragment          The fragment to display
     * @param tag               Fragment tag, also used as the back stack name
     */
    public void animateFragment(boolean addToBackStack, Fragment fragment, String tag) {
        // A null fragment is a no-op, so createFragment's null result can be passed in directly.
        if (null != fragment) {
            final FragmentTransaction transaction;
            transaction = fragmentManager.beginTransaction();
            // Enter and exit animations for forward navigation, then popEnter and popExit used
            // when the back stack is popped.
            transaction.setCustomAnimations(R.animator.slide_in_from_right,
                    R.animator.slide_out_to_left, R.animator.slide_in_from_left, R.animator.slide_out_to_right);
            transaction.replace(fragmentFrameId, fragment, tag);
            if (addToBackStack) {
                // The tag doubles as the back stack name, so the entry can be found or popped by
                // that name.
                transaction.addToBackStack(tag);
            }
            // Lets navigation run even after the host has saved its state, without an
            // IllegalStateException; the change can be lost if the activity is later restored from
            // that saved state.
            transaction.commitAllowingStateLoss();
        }
    }

}
