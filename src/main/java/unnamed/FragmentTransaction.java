/*
 * Declares the fragment-transaction operations as abstract methods: adding, replacing, attaching,
 * detaching and showing fragments, queuing the transaction on the back stack, and committing.
 * Every operation except the two commits returns a FragmentTransaction, so calls can be chained
 * before a final commit.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransaction
{

    public abstract int commit();

    public abstract FragmentTransaction add(int i, Fragment fragment);

    public abstract FragmentTransaction add(int i, Fragment fragment, String s);

    public abstract FragmentTransaction attach(Fragment fragment);

    public abstract FragmentTransaction add(Fragment fragment, String s);

    public abstract FragmentTransaction addToBackStack(String s);

    public abstract int commitAllowingStateLoss();

    public abstract FragmentTransaction replace(int i, Fragment fragment);

    public abstract FragmentTransaction detach(Fragment fragment);

    public abstract FragmentTransaction show(Fragment fragment);
}
