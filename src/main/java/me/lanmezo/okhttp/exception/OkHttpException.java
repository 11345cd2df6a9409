/*
 * An IOException that carries a numeric code and a message parsed from a "code:message" detail
 * string. The no-arg constructor skips the parsing and leaves code 0 and errorMsg null.
 */
package me.lanmezo.okhttp.exception;

import java.io.IOException;

public class OkHttpException extends IOException{

    private int code;
    private String errorMsg;

    public OkHttpException(){
        super();
    }

    public OkHttpException(String detailMessage) {
        super(detailMessage);
        formatMessage(detailMessage);
    }

    // expects messages of the form "code:message"
    private void formatMessage(String detailMessage){
        // "404:ERR_CONNECTION_TIMED_OUT" gives code 404 with that text. Zero colons or two or more
        // give -1 and the fallback text. A first part that is not an integer makes parseInt throw
        // NumberFormatException out of the constructor.
        String[] msg = getMessage().split(":");
        if (msg.length == 2){
            this.code = Integer.parseInt(msg[0]);
            this.errorMsg = msg[1];
        } else{
            this.code = -1;
            this.errorMsg = "UNKNOW ERROR";
        }
    }

    public int getCode(){
        return this.code;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

}
