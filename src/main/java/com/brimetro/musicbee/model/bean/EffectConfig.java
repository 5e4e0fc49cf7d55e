package com.brimetro.musicbee.model.bean;

import java.util.List;

/**
 * The config.json of an effect pack: its title, its package key and its effects, each with its
 * title, the algorithm file in the pack and its default strength.
 */
public class EffectConfig {
    public List<EffectItem> classes;
    public String package_key;
    public String title;

    public static class EffectItem {
        public String algorithm_file;
        public float default_strength;
        public String title;
    }
}
