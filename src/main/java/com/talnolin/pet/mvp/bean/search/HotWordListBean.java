/*
 * Holds a list of hot search words, each a word paired with an integer hot value, as a
 * Jackson-bound bean. Unknown JSON properties are skipped on both the wrapper and each entry, so
 * extra server fields do not fail deserialization.
 */
package com.talnolin.pet.mvp.bean.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotWordListBean extends BaseBean {
    private List<HotWordBean> list;

    public List<HotWordBean> getList() {
        return list;
    }

    public void setList(List<HotWordBean> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HotWordBean {
        /**
         * Defaults to 0 when the JSON omits it, because it is a primitive int.
         */
        private int hot;
        private String word;

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
