package com.brimetro.musicbee.bean

/**
 * A points top-up tier: how many points for how much money (yuan), and whether it is chosen.
 */
class MyIntegralBean(var integral: Int, var money: Int, var choose: Boolean)
