package com.brimetro.musicbee.ui.adapter
