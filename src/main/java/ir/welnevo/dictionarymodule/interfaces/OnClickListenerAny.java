package ir.welnevo.dictionarymodule.interfaces;

/** A tap that hands on what was tapped. */
public interface OnClickListenerAny {
    void onClickListener(Object any);
}
