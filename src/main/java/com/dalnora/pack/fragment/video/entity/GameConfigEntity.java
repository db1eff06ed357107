/*
 * Holds the parsed /game/config answer: one data object with the verse game's video URLs, several
 * numeric settings, a list of integers and a list of background entries. Gson writes the private
 * fields by reflection, so renaming a field breaks its link to the JSON key. A key missing from
 * the answer leaves its object or list null and its int zero.
 */
package com.dalnora.pack.fragment.video.entity;

import java.util.List;

/**
 * The answer of /game/config, filled by Gson; field names are the JSON keys.
 */
public class GameConfigEntity {
    /**
     * Null when the answer has no data key, so callers of getData must allow for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has only getters, so its values change only through the JSON parse.
     */
    public static class DataBean {
        private VerseStaticInfoBean verse_static_info;
        private int lucky_cd_ts;
        /**
         * Gson keeps the JSON array order; the test answer gives [10, 20, 40].
         */
        private List<Integer> chat_group_cd_list;
        private List<BgImgCfgBean> bg_img_cfg;
        private int speed_extract_fund;
        private int auto_submit_clock;

        public VerseStaticInfoBean getVerse_static_info() {
            return verse_static_info;
        }

        public int getLucky_cd_ts() {
            return lucky_cd_ts;
        }

        public List<Integer> getChat_group_cd_list() {
            return chat_group_cd_list;
        }

        public List<BgImgCfgBean> getBg_img_cfg() {
            return bg_img_cfg;
        }

        public int getSpeed_extract_fund() {
            return speed_extract_fund;
        }

        public int getAuto_submit_clock() {
            return auto_submit_clock;
        }

        /** Video URLs of the verse game's stages. */
        public static class VerseStaticInfoBean {
            private String verse_wait;
            private String verse_right;
            private String verse_fail;
            private String verse_relive;
            private String verse_double;

            public String getVerse_wait() {
                return verse_wait;
            }

            public void setVerse_wait(String verse_wait) {
                this.verse_wait = verse_wait;
            }

            public String getVerse_right() {
                return verse_right;
            }

            public void setVerse_right(String verse_right) {
                this.verse_right = verse_right;
            }

            public String getVerse_fail() {
                return verse_fail;
            }

            public void setVerse_fail(String verse_fail) {
                this.verse_fail = verse_fail;
            }

            public String getVerse_relive() {
                return verse_relive;
            }

            public void setVerse_relive(String verse_relive) {
                this.verse_relive = verse_relive;
            }

            public String getVerse_double() {
                return verse_double;
            }

            public void setVerse_double(String verse_double) {
                this.verse_double = verse_double;
            }
        }

        /**
         * Only bg_id is mapped; Gson skips any other keys of each bg_img_cfg entry.
         */
        public static class BgImgCfgBean {
            private String bg_id;

            public String getBg_id() {
                return bg_id;
            }
        }
    }
}
