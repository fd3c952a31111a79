/*
 * Wraps the arguments of one startRecord call so the permission aspect can later run the recording
 * body through run with them.
 */
package com.pelvelio.assess.present.assess;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PAssessUploadAudio$AjcClosure1 extends AroundClosure {
    public PAssessUploadAudio$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        PAssessUploadAudio.startRecord_aroundBody0((PAssessUploadAudio)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
