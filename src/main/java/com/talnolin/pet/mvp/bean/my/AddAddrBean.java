/*
 * Carries only BaseBean's fields; the annotation makes any other keys in the response be ignored.
 */
package com.talnolin.pet.mvp.bean.my;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddAddrBean extends BaseBean {
}
