package br.com.eldavo.metadados.domain.resolutor;

import java.util.List;

/**
 * Define uma interface para obter a {@code chave funcional} de instancias
 * que possuam uma {@link ChaveFuncionalVO}.
 * <br><br>
 */
public interface IChaveFuncional {

	/**
	 * Retorna a {@link ChaveFuncionalVO} de acordo com o {@link MetadadosChaveFuncionalVO} 
	 * correspondente.
	 * 
	 * @return
	 */
	public List<ChaveFuncionalVO> toChaveFuncional();


}
