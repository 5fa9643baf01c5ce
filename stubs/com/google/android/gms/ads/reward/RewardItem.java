package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' reward of a watched video. */
public class RewardItem
{}
