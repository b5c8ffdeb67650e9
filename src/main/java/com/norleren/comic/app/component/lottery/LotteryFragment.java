/*
 * Empty fragment that the lottery screen's view binding takes as its target.
 */
package com.norleren.comic.app.component.lottery;

import androidx.fragment.app.Fragment;

public class LotteryFragment extends Fragment {
}
