package lang;

import cn.hutool.core.lang.Chain;

/**
 * An Iterable of E that takes more elements with addChain, which returns the chain itself (T).
 */
public interface Chainable<E, T> extends Chain<E, T> {
}
