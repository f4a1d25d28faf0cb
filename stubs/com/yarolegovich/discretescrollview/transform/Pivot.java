// Stand-in for DiscreteScrollView's Pivot (yarolegovich), used because that library is not served here.
package com.yarolegovich.discretescrollview.transform;

public class Pivot {
    public enum X { CENTER }

    public enum Y { CENTER }
}
