/*
 * Carries the result of a conversion job as seven strings: user and job ids, the obs_key and
 * obs_convert_key values, a VOD asset id, and source and HLS URLs. Each field has a plain getter
 * and setter and nothing is checked, so any of them stays null until it is set. The snake_case
 * names, including the spelling vod_assert_id, are used as they stand in the accessor names.
 */
package com.brimetro.musicbee.ui.account.message.pojo;

public class MusicConvertResult {
    private String user_id;
    private String job_id;
    private String obs_key;
    private String obs_convert_key;
    private String vod_assert_id;
    private String vod_src_url;
    private String vod_hls_url;

    public String getUser_id() {
        return user_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getObs_key() {
        return obs_key;
    }

    public String getObs_convert_key() {
        return obs_convert_key;
    }

    public String getVod_assert_id() {
        return vod_assert_id;
    }

    public String getVod_hls_url() {
        return vod_hls_url;
    }

    public String getVod_src_url() {
        return vod_src_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setObs_key(String obs_key) {
        this.obs_key = obs_key;
    }

    public void setObs_convert_key(String obs_convert_key) {
        this.obs_convert_key = obs_convert_key;
    }

    public void setVod_assert_id(String vod_assert_id) {
        this.vod_assert_id = vod_assert_id;
    }

    public void setVod_src_url(String vod_src_url) {
        this.vod_src_url = vod_src_url;
    }

    public void setVod_hls_url(String vod_hls_url) {
        this.vod_hls_url = vod_hls_url;
    }
}
