/*
 * Signals bad credentials as a VVMException, with the no-argument form carrying a bad-credentials
 * message resource.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

/**
 * Exception reporting bad credentials.
 */
public class CredentialsException extends VVMException {

    public CredentialsException(){
        super();
        messageResId = R.string.ERROR_BAD_CREDENTIALS;
    }

    public CredentialsException(Throwable throwable){
        super(throwable);
    }

}
