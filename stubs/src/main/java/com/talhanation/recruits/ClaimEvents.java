// Stand-in for the Recruits mod (not the real mod): holds the claim manager.
package com.talhanation.recruits;

import com.talhanation.recruits.world.*;

public class ClaimEvents {
    public static RecruitsClaimManager recruitsClaimManager = new RecruitsClaimManager();
}
