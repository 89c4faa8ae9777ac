package com.welbetor.mathcalculator.items;

/**
 * Operator keys of the calculator, each with its symbol noted above.
 */
enum CalMark {
    //等号  =
    equal,
    //加号  +
    add,
    //减号  -
    subtract,
    //乘法 *
    multiply,
    //除法 /
    divide,
    //改变符号  改变正负号
    changeSign
}
