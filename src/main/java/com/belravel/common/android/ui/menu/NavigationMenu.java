package com.belravel.common.android.ui.menu;

public class NavigationMenu {
}
