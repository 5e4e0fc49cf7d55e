package com.brimetro.musicbee.model.bean;

public class EffectConfig {
    public boolean classes;
    public String package_key;
    public String title;

    public static class EffectItem {
        public String algorithm_file;
        public String default_strength;
        public String title;
    }
}
