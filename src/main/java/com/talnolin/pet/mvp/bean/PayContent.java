/*
 * Adds no fields, so a bound reply keeps only BaseBean's code, msg and toast.
 */
package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayContent extends BaseBean {
}
