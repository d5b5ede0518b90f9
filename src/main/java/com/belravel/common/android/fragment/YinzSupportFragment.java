package com.belravel.common.android.fragment;

/**
 * The support-library flavour of YinzFragment. Both sit on androidx Fragment, so it adds nothing
 * to YinzFragment.
 */
public class YinzSupportFragment extends YinzFragment {
}
