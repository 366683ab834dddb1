package br.com.eldavo.metadados.domain.model;

import br.com.eldavo.framework.cache.CacheLRU;

import org.apache.commons.lang.Validate;

/**
 * Essa classe serve para realizar a carga de metadados do modelo
 * de dados, baseando-se nas annotations existentes (em classes e atributos).
 * Os dados carregados serao armazenados em um cache LRU.
 */
public class MetadadosBuilder {

	/**
	 * Shared by all builder instances, so new MetadadosBuilder() still hits the same cache. It
	 * holds at most 100 classes, keyed by full class name.
	 */
	private static CacheLRU<String, Metadados> cacheLRU = new CacheLRU<String, Metadados>(100);

	/**
	 * Limpa o cache LRU MetadadosBuilder.
	 */
	protected static void limparCacheMetadados() {
		// Swaps in a new cache; Metadados already returned stay usable.
		MetadadosBuilder.cacheLRU = new CacheLRU<String, Metadados>(100);
	}

	/**
	 * Metodo que retorna os metadados configurados para a classe especificada.
	 * Os dados retornados serao obtidos do cache; caso nao existam no cache,
	 * serao carregados e inseridos nele.
	 * 
	 * @param pClasse Classe do objeto que contem os metadados.
	 * @return Retorna a definicao dos metadados do domain especificado.
	 */
	public Metadados getMetadadosDaClasse(Class<?> pClasse) {

		Validate.notNull(pClasse);

		Metadados metadados = cacheLRU.getElemento(pClasse.getName());

		// Only on a miss is the class reflected; the result is then cached under its full name.
		if (metadados == null) {
			metadados = new Metadados(pClasse);
			cacheLRU.inserirElemento(pClasse.getName(), metadados);
		}

		return metadados;
	}

	/**
	 * Metodo que retorna os metadados configurados para a classe especificada.
	 * Os dados retornados serao obtidos do cache; caso nao existam no cache,
	 * serao carregados e inseridos nele.
	 * 
	 * @param pNomeClasse Nome da classe do objeto, incluindo o pacote (br.com.eldavo...xxxx).
	 * @return Retorna a definicao dos metadados do domain especificado.
	 */
	public Metadados getMetadadosDaClasse(String pNomeClasse) {
		Validate.notEmpty(pNomeClasse);

		Class<?> classe;

		try {
			// A missing class becomes IllegalArgumentException with the original exception as
			// cause.
			classe = Class.forName(pNomeClasse);
		} catch (ClassNotFoundException e) {
			StringBuilder builder = new StringBuilder();
			builder.append("Erro ao carregar Metadados pois a classe ");
			builder.append(pNomeClasse);
			builder.append(" não foi encontrada");
			throw new IllegalArgumentException(builder.toString(), e);
		}

		return getMetadadosDaClasse(classe);
	}
}
