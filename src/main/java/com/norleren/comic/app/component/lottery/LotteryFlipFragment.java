/*
 * Empty dialog fragment that the lottery flip view binding takes as its target.
 */
package com.norleren.comic.app.component.lottery;

import androidx.fragment.app.DialogFragment;

public class LotteryFlipFragment extends DialogFragment {
}
