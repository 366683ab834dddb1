/*
 * Exercises the shared CacheManager singleton. Entries are kept apart per TipoCache, so the same
 * key under another type is absent, and remover returns whether an entry was actually removed.
 * Because the instance is shared by every test, each test uses its own keys.
 */
package br.com.eldavo.framework.md.cache;

import br.com.eldavo.framework.md.cache.CacheManager.TipoCache;

import org.junit.Assert;
import org.junit.Test;

public class CacheManagerTest {

    @Test
    public void testAdicionarBuscarRemover() {
        CacheManager cache = CacheManager.getInstance();
        cache.adicionar(TipoCache.MD_PK_TABELA, "tabelaCache", "valor");
        Assert.assertEquals("valor", cache.buscar(TipoCache.MD_PK_TABELA, "tabelaCache"));
        Assert.assertNull(cache.buscar(TipoCache.MD_COLUNAS_TABELA, "tabelaCache"));
        Assert.assertTrue(cache.remover(TipoCache.MD_PK_TABELA, "tabelaCache"));
        Assert.assertNull(cache.buscar(TipoCache.MD_PK_TABELA, "tabelaCache"));
        Assert.assertFalse(cache.remover(TipoCache.MD_PK_TABELA, "tabelaCache"));
    }

    @Test
    public void testReinicializarCache() {
        CacheManager cache = CacheManager.getInstance();
        cache.adicionar(TipoCache.MD_ROTULOS, "rotuloCache", "antes");
        // Counts the Ehcache managers registered globally before the reset. The check afterwards
        // shows that reinicializarCache does not leave an extra manager registered.
        int gerenciadores = net.sf.ehcache.CacheManager.ALL_CACHE_MANAGERS.size();
        cache.reinicializarCache();
        Assert.assertEquals(gerenciadores, net.sf.ehcache.CacheManager.ALL_CACHE_MANAGERS.size());
        Assert.assertTrue(CacheManager.isInicializado());
        // The entry added before the reset is gone, and the cache still accepts new entries after
        // it.
        Assert.assertNull(cache.buscar(TipoCache.MD_ROTULOS, "rotuloCache"));
        cache.adicionar(TipoCache.MD_ROTULOS, "rotuloCache", "depois");
        Assert.assertEquals("depois", cache.buscar(TipoCache.MD_ROTULOS, "rotuloCache"));
    }
}
