package com.dalritro.pipi.wallpaper.main.give.dialog

/** What the new-user gift gave: the gift itself, or the gift doubled by one more ad. */
enum class RewardType { Reward, DoubleReward }
