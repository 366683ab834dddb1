package br.com.eldavo.framework.md.cache;

import br.com.eldavo.framework.commons.file.FileUtil;
import br.com.eldavo.framework.exception.SistemaException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.util.ConstantsMD;

import net.sf.ehcache.Element;

/**
 * 
 * Classe que manipula o cache do ambiente (ehcache).
 * <br>
 * A classe é um Singleton.
 * <br>
 * O cache é constituido de Set's e estes são subdivididos em varios tipos de cache.<br>
 * 
 * Um Set possui varios tipos(TipoCache) de cache (sub-conjuntos).<br>
 * Ao colocar alguma informação dentro do cache deve-se especificar o tipo, este irá localizar o sub-conjunto de cache<br>
 * e então irá inserir as informações.<br>
 * Já para retirar alguma informação do cache deve-se especificar a chave e o tipo.
 * <br><br>
 * Sistema / MD
 */
public class CacheManager {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    
    public enum TipoCache {
        /**Sub-conjunto que possui Objetos de Relacionamento das tabelas*/
        MD_RELACIONAMENTO_TABELA,
        /**Sub-conjunto que possui Lista de Colunas das tabelas*/
        MD_COLUNAS_TABELA,
        /**Sub-conjunto que a Chave Primaria das tabelas*/
        MD_PK_TABELA,
        /**Sub-conjunto que possui os rotulos do componente MD*/
        MD_ROTULOS;
    }
    
    
    private static Logger logger = Logger.getLogger(CacheManager.class, ConstantsMD.IDENTIFICADOR_LOGGER);
    private static net.sf.ehcache.CacheManager cm;
    
    /**
     * Static, so it guards the one ehcache manager shared by every CacheManager instance,
     * subclasses included.
     */
    private static boolean inicializado = false;
    
    
    
    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    
    public static boolean isInicializado() {
        return CacheManager.inicializado;
    }

    
    /**
     * The inicializado flag stops a second construction from loading the configuration again.
     */
    protected CacheManager() {
        inicializar();
    }
    
    
    /**
     * 
     * <b>Método:</b><br>
     * Adicionar um determinado objeto no cache de acordo com o sub-conjunto (TipoCache) e a chave identificadora 
     *
     * @param pTipoCache Sub-conjunto onde sera inserido o objeto
     * @param pChave Chave de identificacao do objeto
     * @param pValor Objeto a ser inserido no cache
     */
    public void adicionar(TipoCache pTipoCache, String pChave, Object pValor) {
        try {
            // Each TipoCache name must match a cache declared in synMD-Cache.xml. For an unknown
            // name ehcache's getCache returns null, and the failure surfaces as SistemaException.
            cm.getCache(pTipoCache.name()).put(new Element(pChave, pValor));
        } catch (Exception e) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("Erro na inclusão de um elemento a um cache especifico");
            logger.error(errMsg, e);
            throw new SistemaException(errMsg.toString(), e);
        }
    }
    
   
    
    /**
     * 
     * <b>Método:</b><br>
     * Buscar no cache um determinado objeto de acordo com o sub-conjunto (TipoCache) e o identificador (chave) 
     *
     * @param pTipoCache Sub-conjunto
     * @param pChave Identificador de busca
     * @return Objeto encontrado ou null
     * <br><br>Exemplo de Uso:<b>
     * <pre>
     *  Object obj = CacheManager.getInstance().buscar(TipoCache.MD_ROTULOS, "XXX");
     * </pre>
     */
    public Object buscar(TipoCache pTipoCache, String pChave) {
        Element cacheElement = null;
        Object retorno = null;
        
        try {
            // Null comes back both when the key is absent and when null was stored under it.
            cacheElement = cm.getCache(pTipoCache.name()).get(pChave);
            
            if (cacheElement != null) {
                retorno = cacheElement.getObjectValue();
            }
            
        } catch (Exception e) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("Erro na busca de um determinado objeto que está no cache especificado");
            logger.error(errMsg, e);
            throw new SistemaException(errMsg.toString(), e);
        }
        
        return retorno;
    }
    
    
    private void inicializar() {
        try {
            if (!inicializado) {
                cm = new net.sf.ehcache.CacheManager(FileUtil.loadResourceStream("synMD-Cache.xml"));
                inicializado = true;
            }
        } catch (Exception e) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("Erro na inicialização do Cache");
            logger.error(errMsg, e);
            throw new SistemaException(errMsg.toString(), e);
        }
        
    }

    public void reinicializarCache() {
        // The flag is cleared first so inicializar builds a new manager from the configuration.
        // clearAll empties the current caches before cm is replaced, and the replaced manager is
        // shut down once the new one is built. If loading fails, inicializado stays false and the
        // current manager stays in use.
        CacheManager.inicializado = false;
        cm.clearAll();
        net.sf.ehcache.CacheManager anterior = cm;
        inicializar();
        anterior.shutdown();
    }
    
    
    
    /**
     * 
     * <b>Método:</b><br>
     * Remover do cache de acordo com o sub-conjunto (TipoCache) e o identificador (chave) o objeto desejado 
     *
     * @param pTipoCache Sub-conjunto 
     * @param pChave Identificador de busca
     * @return Se a operacao foi realizada com sucesso
     * <br><br>Exemplo de Uso:<b>
     * <pre>
     *  boolean status = CacheManager.getInstance().remover(TipoCache.MD_COLUNAS_TABELA, chave);
     * </pre>
     */
    public boolean remover(TipoCache pTipoCache, String pChave) {
        boolean retorno = false;
        try {
            // False when the key was not in the cache.
            retorno = cm.getCache(pTipoCache.name()).remove(pChave);
        } catch (Exception e) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("Erro na remoção de um elemento de um cache especifico");
            logger.error(errMsg, e);
            throw new SistemaException(errMsg.toString(), e);
        }
        return retorno;
    }

}
