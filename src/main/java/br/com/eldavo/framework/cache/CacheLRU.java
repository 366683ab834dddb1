/*
 * Keeps at most pTamanhoMaximo entries and evicts the least recently used one. The LinkedHashMap
 * is built in access order, so each get or put moves the key to the end, and removeEldestEntry
 * drops the head once a put goes past the limit.
 */
package br.com.eldavo.framework.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache de tamanho limitado: ao passar do limite, descarta o elemento usado ha mais tempo.
 */
public class CacheLRU<K, V> {

    private final Map<K, V> elementos;

    public CacheLRU(final int pTamanhoMaximo) {
        this.elementos = new LinkedHashMap<K, V>(16, 0.75f, true) {
            private static final long serialVersionUID = 1L;

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> pMaisAntigo) {
                // With a limit of 2, the sequence put a, put b, get a, put c leaves a and c,
                // because b was the least recently used.
                return size() > pTamanhoMaximo;
            }
        };
    }

    /**
     * Synchronized even though it only reads: in access order, get reorders the map.
     */
    public synchronized V getElemento(K pChave) {
        return elementos.get(pChave);
    }

    public synchronized void inserirElemento(K pChave, V pValor) {
        elementos.put(pChave, pValor);
    }
}
