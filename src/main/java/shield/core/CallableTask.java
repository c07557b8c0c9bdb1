package shield.core;

import java.util.concurrent.Callable;

/**
 * Subclasses implement call(). The fields are public and set only through these setters, with no
 * synchronization.
 */
public abstract class CallableTask implements Callable {

    public String result;
    public boolean success;
    public String error;
    public String message;
    public String tag;

    public void setTag(String tag){
        this.tag = tag;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
