package com.brimetro.musicbee.utils.loadimage;

public abstract class PixbeAsyncTask<Params, Progress, Result> {
}
