package com.norleren.comic.domain.model

/**
 * The user's balance as the reward dialog shows it: coins and beans (bonus coins), from
 * v1/user.surplus.
 */
class BalanceData(val coin: Int, val beans: Int)
