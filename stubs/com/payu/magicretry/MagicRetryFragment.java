// Stand-in for MagicRetryFragment of PayU MagicRetry (com.payu.magicretry:magicretry), a closed SDK that
// no registry serves. The app only passes it on; it shows nothing.
package com.payu.magicretry;

import androidx.fragment.app.Fragment;

public class MagicRetryFragment extends Fragment {
}
