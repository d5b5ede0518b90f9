package com.belravel.common.android.fragment;

/**
 * The support-library flavour of YinzFragment. Both now sit on androidx Fragment, so this only
 * keeps the older name for the fragments that still extend it.
 */
public class YinzSupportFragment extends YinzFragment {
}
