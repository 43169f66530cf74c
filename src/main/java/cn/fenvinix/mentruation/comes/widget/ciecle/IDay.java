/*
 * Interface for a day that exposes a color and a menses flag.
 */
package cn.fenvinix.mentruation.comes.widget.ciecle;

public interface IDay {

    int color();

    boolean isMenses();
}
