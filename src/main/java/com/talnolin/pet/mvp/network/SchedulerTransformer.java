package com.talnolin.pet.mvp.network;

import c.a.ab;
import c.a.ag;
import c.a.ah;
import c.a.a.b.a_2;
import c.a.m.b_2;

/**
 * 对io线程调度处理
 */
public class SchedulerTransformer {
    /**
     * Unlike ResponseTransformer, this accepts any element type, not only BaseBean.
     */
    public static <T> ah<T, T> create() {
        return new ah<T, T>() {
            @Override
            public ag<T> apply(ab<T> upstream) {
                return upstream
                        .c(b_2.b())
                        .a(a_2.a());
            }
        };
    }
}
