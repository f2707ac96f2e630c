/*
 * An IOException subtype that only carries a message.
 */
package com.ixnomex.common.net.exception;

import java.io.IOException;

public class NoCacheException extends IOException {

    public NoCacheException(String message){
        super(message);
    }
}
