/*
 * Adds no properties to BaseBean, so any JSON key BaseBean does not bind is dropped.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuStorageBean extends BaseBean {
}
