package com.pl.nrl.stats;

/**
 * Hilt's members injector of MatchUpsActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface MatchUpsComponent {
}
